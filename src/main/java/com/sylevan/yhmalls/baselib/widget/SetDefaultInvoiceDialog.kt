/*
 * Asks whether to make an invoice the default. It builds a CustomDialog from a fixed layout with
 * back-key cancelling turned off. Each button reports a plain string, "cancel" or "confirm", to
 * the ImpIntent and then dismisses. The caller tells the two outcomes apart only by that string.
 */
package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog

/**
 *
 * 设置默认发票
 */

class SetDefaultInvoiceDialog(impIntent: ImpIntent) : DialogFragment() {
    val mImpIntent: ImpIntent = impIntent
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = CustomDialog(context, R.layout.layout_dialog_set_default_invoice, R.style.DialogStyle)
        dialog.setCancelOnBackClick(false)

        val tvCancel: TextView = dialog.findViewById(R.id.tv_cancel)
        val tvSet: TextView = dialog.findViewById(R.id.tv_confirm_set)
        tvCancel.setOnClickListener {
            // The listener runs before dismiss, while the fragment is still attached.
            mImpIntent.closed("cancel")
            dismiss()
        }
        tvSet.setOnClickListener {
            mImpIntent.closed("confirm")
            dismiss()
        }
        return dialog
    }
}
