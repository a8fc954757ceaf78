/*
 * Reserves and paints a band above chosen rows of a vertical RecyclerView. getItemOffsets adds
 * sectionHeight pixels of top inset for each position the listener marks, and onDraw, run before
 * the rows are drawn, fills the strip just above each such visible child and writes the listener's
 * text in it. Both passes ask the listener by adapter position, so its answers must agree between
 * layout and drawing.
 */
package com.sylevan.yhmalls.baselib.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical-list decoration that draws a coloured band with a line of text above each item for
 * which the listener's showSection is true; the band takes sectionHeight pixels of space.
 */
class SectionLinearItemDecoration(
    context: Context,
    private val sectionHeight: Int,
    sectionBgColorRes: Int,
    textSize: Int,
    textColorRes: Int,
    private val listener: OnSectionItemListener
) : RecyclerView.ItemDecoration() {

    interface OnSectionItemListener {
        fun showSection(position: Int): Boolean
        fun sectionText(position: Int): String
    }

    private val bgPaint = Paint().apply { color = ContextCompat.getColor(context, sectionBgColorRes) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, textColorRes)
        this.textSize = textSize.toFloat()
    }
    private var textPaddingStart = 0
    private var textGravity = Gravity.START

    fun setTextPaddingStart(paddingStart: Int) {
        textPaddingStart = paddingStart
    }

    /**
     * Gravity.CENTER_HORIZONTAL centres the text in the band; anything else starts it at the
     * text padding.
     */
    fun setTextGravity(gravity: Int) {
        textGravity = gravity
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no inset, so the listener is never asked about
        // NO_POSITION.
        if (position != RecyclerView.NO_POSITION && listener.showSection(position)) {
            outRect.top = sectionHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        // Only the horizontal bits count, so CENTER also centres; with Paint.Align.CENTER, the x
        // given to drawText is the middle of the text.
        val centred = (textGravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
        textPaint.textAlign = if (centred) Paint.Align.CENTER else Paint.Align.LEFT
        val textX = if (centred) (left + right) / 2 else left + textPaddingStart
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !listener.showSection(position)) continue
            // The band fills the inset, from child.top - sectionHeight down to child.top; e.g. a
            // child at top 300 with sectionHeight 40 gets a band from 260 to 300.
            val bottom = child.top.toFloat()
            val top = bottom - sectionHeight
            c.drawRect(left, top, right, bottom, bgPaint)
            // The text's vertical centre is put on the band's centre.
            val baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2
            c.drawText(listener.sectionText(position), textX, baseline, textPaint)
        }
    }
}
