package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog

class IosXYOutDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: CustomDialog = CustomDialog(context, R.layout.ios_xy_out_dialog_layout,R.style.DialogStyle)
        dialog.setCancelOnBackClick(false)
        dialog.findViewById<TextView>(R.id.tv_r_look).setOnClickListener{
            dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_r_out).setOnClickListener {
            // Must be saved first, because System.exit ends the process at once.
            AppUtil.savePrivacyAccepted(false)
            System.exit(0)
            dismiss()
        }
        return dialog
    }

}
