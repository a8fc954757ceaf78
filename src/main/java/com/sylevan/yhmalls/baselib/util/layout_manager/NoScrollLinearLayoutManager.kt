/*
 * Linear layout manager that blocks scrolling along its own orientation and leaves the other axis
 * to LinearLayoutManager's default behaviour.
 */
package com.sylevan.yhmalls.baselib.util.layout_manager

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

open class NoScrollLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) :
    LinearLayoutManager(context, orientation, reverseLayout) {


    /**
     * Orientation is read on every call, so a later orientation change moves the lock to the other
     * axis.
     */
    override fun canScrollHorizontally(): Boolean {
        return if (orientation==HORIZONTAL) {
            false
        } else {
            super.canScrollHorizontally()
        }
    }

    override fun canScrollVertically(): Boolean {
        return if (orientation==VERTICAL) {
            false
        } else {
            super.canScrollVertically()
        }
    }




}
