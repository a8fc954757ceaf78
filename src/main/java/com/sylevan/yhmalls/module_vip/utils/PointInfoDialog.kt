/*
 * Presents a static point-information layout in a CustomDialog, with a close icon that dismisses
 * the fragment.
 */
package com.sylevan.yhmalls.module_vip.utils

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.module_vip.R

class PointInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(activity, R.layout.vip_dialog_point_info, R.style.DialogTheme)
        val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        // Back presses do not cancel the dialog, so in this code the close icon is the only way to
        // leave it.
        dialog.setCancelOnBackClick(false)
        return dialog
    }

}
