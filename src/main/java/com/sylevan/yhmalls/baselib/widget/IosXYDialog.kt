package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog

/**
 * Shown when consent is declined. tv_look only dismisses, back to the consent dialog; tv_r_no also
 * calls closed().
 */
class IosXYDialog constructor(impIntent: ImpIntent): DialogFragment() {
    val mImpIntent:ImpIntent =impIntent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: CustomDialog = CustomDialog(context, R.layout.ios_xy_dialog_layout,R.style.DialogStyle)
        dialog.setCancelOnBackClick(false)
        dialog.findViewById<TextView>(R.id.tv_look).setOnClickListener{
            dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_r_no).setOnClickListener {
            dismiss()
            // Dismissed first, so this dialog is gone before closed() runs.
            mImpIntent.closed()
        }

        return dialog
    }

}
