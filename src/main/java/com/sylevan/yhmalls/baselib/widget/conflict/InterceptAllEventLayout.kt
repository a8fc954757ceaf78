package com.sylevan.yhmalls.baselib.widget.conflict

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * LinearLayout that keeps every touch from its children, so the whole block acts as one
 * clickable view (e.g. a news row holding a scrolling banner).
 */
class InterceptAllEventLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true
}
