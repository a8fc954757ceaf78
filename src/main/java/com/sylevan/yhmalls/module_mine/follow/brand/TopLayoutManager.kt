/*
 * Supplies a LinearLayoutManager whose smooth scrolls end with the target item aligned to the top
 * of the list.
 */
package com.sylevan.yhmalls.module_mine.follow.brand

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class TopLayoutManager(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // The custom scroller replaces the default one so that the top alignment below applies.
        val linearSmoothScroller = TopSmoothScroller(recyclerView!!.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    // 滚动时将目标项对齐到顶部
    private class TopSmoothScroller constructor(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Ignores snapPreference and aligns the item's start with the box start. For example,
            // viewStart 300 and boxStart 0 give -300, which moves the item up 300 px.
            return boxStart - viewStart
        }
    }
}
