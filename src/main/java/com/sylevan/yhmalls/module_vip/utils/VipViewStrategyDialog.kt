/*
 * Shows a strategy dialog with two actions. The check button routes through ARouter to the shared
 * web activity with a course page URL and then dismisses the dialog. The close icon only dismisses
 * it, and back presses do not cancel it.
 */
package com.sylevan.yhmalls.module_vip.utils

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.module_vip.R

class VipViewStrategyDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(activity, R.layout.vip_dialog_view_strategy, R.style.DialogTheme)
        val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
        val btCheck = dialog.findViewById<Button>(R.id.bt_check)
        ivClose.setOnClickListener {
            dismiss()
        }
        btCheck.setOnClickListener {
            ARouter.getInstance()
                .build("/common/BaseWebActivity")
                .withString("WEB_URL", "http://h5.webstore.example/#/vipcourse")
                .navigation()
            // Dismissal comes after the navigation call, so the dialog closes while the web page
            // opens.
            dismiss()
        }
        dialog.setCancelOnBackClick(false)
        return dialog
    }

}
