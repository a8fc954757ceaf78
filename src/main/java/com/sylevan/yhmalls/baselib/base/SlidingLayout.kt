package com.sylevan.yhmalls.baselib.base

import android.app.Activity
import com.sylevan.yhmalls.baselib.widget.swipelayout.SwipeBackLayout

/**
 * Swipe-right-to-finish for BaseActivity pages that enable sliding: a SwipeBackLayout bound to
 * the activity.
 */
class SlidingLayout(activity: Activity) : SwipeBackLayout(activity) {

    fun bindActivity(activity: Activity) {
        attachToActivity(activity)
    }
}
