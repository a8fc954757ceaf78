package com.sylevan.yhmalls.baselib.widget.dialog.bdialog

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
 * Base of the bottom sheet dialogs: the view from onCreateView spans the bottom of the screen and
 * slides up; a touch outside or the back key closes it. onViewCreated gets that view once it is
 * set, and setUiBeforShow runs each time the dialog is about to show. Subclasses may change
 * window attributes (e.g. the height) in onStart after calling super.
 */
abstract class BottomBaseDialog<T>(context: Context) : Dialog(context) {

    protected val mContext: Context = context

    abstract fun onCreateView(): View

    abstract fun setUiBeforShow()

    open fun onViewCreated(view: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val view = onCreateView()
        setContentView(view)
        setCanceledOnTouchOutside(true)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(android.R.style.Animation_InputMethod)
        }
        onViewCreated(view)
    }

    override fun onStart() {
        super.onStart()
        setUiBeforShow()
    }
}
