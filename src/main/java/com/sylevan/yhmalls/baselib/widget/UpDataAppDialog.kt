/*
 * Shows the app update prompt. The version, message, download URL and force flag are stored in the
 * fragment arguments and read back through getters. The version is shown with a "V" prefix. The
 * update button passes the URL to mImp, or to the parent fragment when mImp is unset, then
 * dismisses. A forced update hides the close view, so the button is the only way out.
 */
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
class UpDataAppDialog() : DialogFragment() {
    // The texts travel in the arguments, so a dialog that the system rebuilds keeps them; a rebuilt
    // one hands the URL to its parent fragment (HomeFragment).
    constructor(vs: String, msg: String, url: String, imp: ImpServerType, isForceUpdate: Boolean) : this() {
        arguments = Bundle().apply {
            putString("vs", vs)
            putString("msg", msg)
            putString("url", url)
            putBoolean("force", isForceUpdate)
        }
        mImp = imp
    }
    /**
     * Each getter reads the arguments on every access. requireArguments throws
     * IllegalStateException when no Bundle is set, so the dialog must be built with the
     * five-argument constructor or given the same keys.
     */
    val upDataUrl get() = requireArguments().getString("url")!!
    val versions get() = requireArguments().getString("vs")
    val mMsg get() = requireArguments().getString("msg")
    val isForceUpdate get() = requireArguments().getBoolean("force")
    /**
     * Set only by the five-argument constructor. After a system rebuild it is null.
     */
    var mImp: ImpServerType? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = CustomDialog(context, R.layout.layout_up_data_app_dialog, R.style.DialogStyle)
        val vClose: View  = dialog.findViewById(R.id.v_close)
        val button: Button  = dialog.findViewById(R.id.bt_up_data)
        val tvVs: TextView  = dialog.findViewById(R.id.tv_vs)
        val tvMsg: TextView  = dialog.findViewById(R.id.tv_msg)
        // A version of "2.1" is shown as "V2.1". A missing version shows "Vnull".
        tvVs.text = "V" + versions
        tvMsg.text = mMsg

        // Only the close view is hidden; the base layout and dialog setup are unchanged.
        if (isForceUpdate){
            vClose.visibility = View.GONE
        }
        // Uses mImp when present, otherwise casts the parent fragment to ImpServerType. The URL is
        // handed over before dismiss.
        button.setOnClickListener {
            (mImp ?: parentFragment as ImpServerType).serverType(upDataUrl)
            dismiss()
        }
        vClose.setOnClickListener {
            dismiss()
        }
        return dialog
    }
}
