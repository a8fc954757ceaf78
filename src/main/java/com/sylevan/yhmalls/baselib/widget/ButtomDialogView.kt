package com.sylevan.yhmalls.baselib.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * Dialog that shows the given view across the bottom of the screen. isCancelable lets a touch
 * outside close it, isBackCancelable the back key.
 */
class ButtomDialogView(
    context: Context,
    private val content: View,
    private val isCancelable: Boolean,
    private val isBackCancelable: Boolean
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(content)
        setCancelable(isBackCancelable)
        setCanceledOnTouchOutside(isCancelable)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(android.R.style.Animation_InputMethod)
        }
    }

    override fun onBackPressed() {
        if (isBackCancelable) super.onBackPressed()
    }
}
