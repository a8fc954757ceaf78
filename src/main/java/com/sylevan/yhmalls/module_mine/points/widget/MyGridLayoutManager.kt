/*
 * A grid layout manager whose canScrollVertically always returns false, so its RecyclerView never
 * scrolls vertically on its own.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class MyGridLayoutManager : GridLayoutManager {

    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)


    /**
     * 是否可以垂直滚动
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
