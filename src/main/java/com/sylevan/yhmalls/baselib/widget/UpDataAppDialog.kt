package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.imp.ImpServerType
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog

/**
 * Description: 应用版本更新
 */
class UpDataAppDialog(vs:String,msg: String, url: String, imp: ImpServerType, val isForceUpdate: Boolean) : DialogFragment() {
    val upDataUrl = url
    val versions = vs
    val mMsg = msg
    val mImp = imp
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = CustomDialog(context, R.layout.layout_up_data_app_dialog, R.style.DialogStyle)
        val vClose: View  = dialog.findViewById(R.id.v_close)
        val button: Button  = dialog.findViewById(R.id.bt_up_data)
        val tvVs: TextView  = dialog.findViewById(R.id.tv_vs)
        val tvMsg: TextView  = dialog.findViewById(R.id.tv_msg)
        // The version gets a "V" prefix, e.g. "2.1.0" shows as "V2.1.0".
        tvVs.text = "V" + versions
        tvMsg.text = mMsg

        // A forced update hides the close view, leaving the update button as the only on-screen
        // way out.
        if (isForceUpdate){
            vClose.visibility = View.GONE
        }
        button.setOnClickListener {
            // The download URL goes to serverType before the dialog is dismissed.
            mImp.serverType(upDataUrl)
            dismiss()
        }
        vClose.setOnClickListener {
            dismiss()
        }
        return dialog
    }
}
