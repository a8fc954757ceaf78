/*
 * Reserves a gap between grid cells and can paint it. getItemOffsets splits each gap between the
 * two cells that share it, choosing the share from the cell's column (adapter position modulo
 * spanCount), so every column gets the same total offset. onDraw asks getItemOffsets again for
 * each visible child and fills the reserved strips with the paint, under the items.
 */
package com.sylevan.yhmalls.baselib.widget.rcv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Dividers of dividerWidth px between the cells of a grid of spanCount columns. includeEdge also
 * puts them around the outside; drawDivider paints them in the divider colour, otherwise they
 * stay blank space.
 */
class GridItemDecoration(
    context: Context,
    private val spanCount: Int,
    dividerColorRes: Int,
    private val includeEdge: Boolean,
    private val drawDivider: Boolean,
    private val dividerWidth: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The colour resource is resolved once, here, with the constructor's context.
     */
    private val paint = Paint().apply { color = ContextCompat.getColor(context, dividerColorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that has no adapter position returns with outRect left as it came in.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            // Example with spanCount 3 and dividerWidth 30: columns 0, 1 and 2 get left/right
            // 30/10, 20/20 and 10/30, so each cell loses 40 px and each inner gap is 10+20 = 30.
            outRect.left = dividerWidth - column * dividerWidth / spanCount
            outRect.right = (column + 1) * dividerWidth / spanCount
            // Only the first row gets a top edge; every cell gets a bottom, which forms the gap
            // below it.
            if (position < spanCount) outRect.top = dividerWidth
            outRect.bottom = dividerWidth
        } else {
            // Same example without edges: left/right 0/20, 10/10 and 20/0, so each cell loses 20
            // px and the inner gaps are again 30.
            outRect.left = column * dividerWidth / spanCount
            outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount
            // Without edges, rows after the first take the gap as top offset, so nothing sits
            // above the first row or below the last.
            if (position >= spanCount) outRect.top = dividerWidth
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawDivider) return
        val offsets = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            getItemOffsets(offsets, child, parent, state)
            val l = child.left.toFloat()
            val t = child.top.toFloat()
            val r = child.right.toFloat()
            val b = child.bottom.toFloat()
            // Left and right strips span the full height including the top and bottom offsets, so
            // they fill the corners; the next two strips fill above and below the child between l
            // and r.
            c.drawRect(l - offsets.left, t - offsets.top, l, b + offsets.bottom, paint)
            c.drawRect(r, t - offsets.top, r + offsets.right, b + offsets.bottom, paint)
            c.drawRect(l, t - offsets.top, r, t, paint)
            c.drawRect(l, b, r, b + offsets.bottom, paint)
        }
    }
}
