/*
 * Shows a title and a tappable second line taken from the constructor strings in a CustomDialog.
 * Tapping that line, through ClickProxy, calls the ImpIntent's no-argument closed and then
 * dismisses the fragment.
 */
package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog

/**
 * The strings live in constructor properties and are read once when onCreateDialog builds the
 * views.
 */
class IosBase2Dialog constructor(var mTitle: String,var mSbTitle: String,var mImp:ImpIntent) : DialogFragment(){
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(context, R.layout.layout_base_ios_style, R.style.DialogStyle)
        dialog.setCancelOnBackClick(false)
        val title = dialog.findViewById<TextView>(R.id.tv_title)
        title.text = mTitle
        val sbTitle = dialog.findViewById<TextView>(R.id.tv_sb_title)
        sbTitle.text = mSbTitle
        // This is the only listener set on the dialog, so the second line is its single action;
        // the callback fires before dismiss.
        sbTitle.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(p0: View?) {
               mImp.closed()
                dismiss()
            }
        }))
        return dialog
    }

}
