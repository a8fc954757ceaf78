/*
 * Confirms cancelling an order with a DialogFragment. onCreateDialog builds a CustomDialog from
 * the cancel-order layout and wires its two buttons. tv_confirm_cancel reports "cancel_order" to
 * the ImpIntent callback and then dismisses, while tv_commit only dismisses.
 */
package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog

class CancelOrderDialog constructor(val mImpIntent:ImpIntent) : DialogFragment(){
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(context, R.layout.layout_dialog_cancel_order, R.style.DialogStyle)
        dialog.setCancelOnBackClick(false)
        dialog.findViewById<TextView>(R.id.tv_confirm_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // ImpIntent is shared with DeleteOrderDialog, which passes "delete_order", so this
                // string is what tells the two outcomes apart; it is sent before dismiss.
                mImpIntent.closed("cancel_order")
                dismiss()
            }
        })
        dialog.findViewById<TextView>(R.id.tv_commit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        return dialog
    }

}
