package com.sylevan.yhmalls.module_mine.order.normal.detail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.module_mine.R

/**
 * Confirmation for cancelling a request; the action runs only through mImpIntent.closed().
 */
class CancelRequestOrderDialog(val mImpIntent: ImpIntent? = null) :DialogFragment(){
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog=CustomDialog(context, R.layout.layout_dialog_request_order, R.style.DialogStyle)
        // Back press is told not to close the dialog, so it ends only through one of the two
        // buttons.
        dialog.setCancelOnBackClick(false)
        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Plain dismiss: closed() is not called.
                dismiss()
            }

        })
        dialog.findViewById<TextView>(R.id.tv_commit_cancel_request).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // closed() runs before dismiss(), while the dialog is still attached.
                // A dialog that the system rebuilt has no mImpIntent passed in and tells its activity.
                (mImpIntent ?: activity as ImpIntent).closed()
                dismiss()
            }

        })
        return dialog
    }
}
