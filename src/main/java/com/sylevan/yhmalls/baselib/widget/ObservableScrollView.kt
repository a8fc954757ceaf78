package com.sylevan.yhmalls.baselib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * Scroll view that reports each scroll change to its listener (pages fade their header in as
 * the content scrolls).
 */
class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnObservableScrollViewListener {
        fun onObservableScrollViewListener(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private var onObservableScrollViewListener: OnObservableScrollViewListener? = null

    fun setOnObservableScrollViewListener(listener: OnObservableScrollViewListener?) {
        onObservableScrollViewListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onObservableScrollViewListener?.onObservableScrollViewListener(l, t, oldl, oldt)
    }
}
