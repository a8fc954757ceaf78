/*
 * Confirms deleting an order with a DialogFragment. onCreateDialog builds a CustomDialog from the
 * delete-order layout. tv_commit reports "delete_order" to the ImpIntent callback and then
 * dismisses, while tv_cancel only dismisses without calling back.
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

class DeleteOrderDialog constructor(val mImpIntent:ImpIntent) : DialogFragment(){
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(context, R.layout.layout_dialog_deleta_otder, R.style.DialogStyle)
        dialog.setCancelOnBackClick(false)
        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        dialog.findViewById<TextView>(R.id.tv_commit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // CancelOrderDialog uses the same ImpIntent with "cancel_order", so this string
                // separates the two outcomes for a shared receiver.
                mImpIntent.closed("delete_order")
                dismiss()
            }
        })
        return dialog
    }

}
