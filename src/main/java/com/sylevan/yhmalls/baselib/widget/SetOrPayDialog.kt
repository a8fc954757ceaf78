/*
 * Offers two paths, setting a default payment or paying now. It shows a CustomDialog with back-key
 * cancelling turned off. Each button calls its own ImpSetOrPay method, setOrPaySet or setOrPayPay,
 * and then dismisses, so the caller never receives a shared result value.
 */
package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.imp.ImpSetOrPay
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog

/**
 * Description: 支付或者添加默认支付
 */
class SetOrPayDialog(setOrPay: ImpSetOrPay) : DialogFragment() {
    val mSetOrPay: ImpSetOrPay = setOrPay
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = CustomDialog(context, R.layout.layout_set_or_pay_dialog, R.style.DialogStyle,true)
        dialog.setCancelOnBackClick(false)

        val tvSet: TextView = dialog.findViewById(R.id.tv_go_set)
        val tvPay: TextView = dialog.findViewById(R.id.tv_gotoPay)
        tvSet.setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the dialog is still
            // attached.
            mSetOrPay.setOrPaySet()
            dismiss()
        }
        tvPay.setOnClickListener {
            mSetOrPay.setOrPayPay()
            dismiss()
        }
        return dialog
    }
}
