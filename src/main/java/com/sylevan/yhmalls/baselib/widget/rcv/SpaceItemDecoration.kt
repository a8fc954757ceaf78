/*
 * Adds fixed offsets between items according to the layout manager given at construction, not the
 * one read from the RecyclerView. A GridLayoutManager gets column-split horizontal gaps plus
 * vertical gaps between rows, and any other LinearLayoutManager gets one gap before each item
 * after the first.
 */
package com.sylevan.yhmalls.baselib.widget.rcv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between items: horizontalSpace between neighbours in a row, verticalSpace between rows.
 * For a grid both apply; for a list only the one along its orientation.
 */
class SpaceItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // GridLayoutManager extends LinearLayoutManager, so this check must come before the plain
        // list case.
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val column = position % spanCount
            // Example with horizontalSpace 12 and spanCount 2: column 0 gets left 0/right 6 and
            // column 1 left 6/right 0, a 12 px gap with no outer margin.
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            // The first row has no top space; later rows get verticalSpace above them.
            if (position >= spanCount) outRect.top = verticalSpace
        } else if (position > 0) {
            // Space goes only before each item along the scroll direction, so the ends of the list
            // get none.
            if (layoutManager.orientation == RecyclerView.VERTICAL) {
                outRect.top = verticalSpace
            } else {
                outRect.left = horizontalSpace
            }
        }
    }
}
