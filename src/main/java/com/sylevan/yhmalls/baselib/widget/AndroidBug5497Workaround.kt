package com.sylevan.yhmalls.baselib.widget

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Makes the content of a full-screen or translucent-status-bar activity shrink above the soft
 * keyboard, which adjustResize does not do for such windows: the content's height follows the
 * visible part of the window while the keyboard covers more than a quarter of it.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {

    private val childOfContent: View? =
        activity.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0)
    private var usableHeightPrevious = 0

    init {
        childOfContent?.viewTreeObserver?.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val child = childOfContent ?: return
        val rect = Rect()
        child.getWindowVisibleDisplayFrame(rect)
        val usableHeightNow = rect.bottom
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = child.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            child.layoutParams.height = if (heightDifference > usableHeightSansKeyboard / 4) {
                usableHeightSansKeyboard - heightDifference
            } else {
                FrameLayout.LayoutParams.MATCH_PARENT
            }
            child.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }
}
