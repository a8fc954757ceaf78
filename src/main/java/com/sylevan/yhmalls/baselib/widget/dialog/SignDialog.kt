/*
 * Shows the daily sign-in reward from the "dayScore" argument, and both the OK button and the
 * close icon dismiss it.
 */
package com.sylevan.yhmalls.baselib.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylevan.yhmalls.baselib.R

class SignDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(context, R.layout.layout_sign_ios_dialog, R.style.DialogStyle)
        dialog.setCancelOnBackClick(true)
        val dayScore = arguments?.getString("dayScore", "")
        val ivClose: ImageView = dialog.findViewById(R.id.iv_close)
        val tvOk: TextView = dialog.findViewById(R.id.tv_ok_l)
        val tvPoint: TextView = dialog.findViewById(R.id.tv_point)
        // For example, a dayScore of "5" shows "+5乐乐币", and a missing key uses the empty default
        // and shows "+乐乐币".
        tvPoint.text = "+" + dayScore + "乐乐币"

        tvOk.setOnClickListener {
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        return dialog
    }
}
