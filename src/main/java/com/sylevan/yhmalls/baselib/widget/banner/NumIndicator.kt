package com.sylevan.yhmalls.baselib.widget.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.youth.banner.indicator.BaseIndicator

/**
 * Banner indicator that shows "current/total" on a rounded translucent badge.
 */
class NumIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val badgeWidth = (40 * density).toInt()
    private val badgeHeight = (20 * density).toInt()
    private val rect = RectF()

    init {
        mPaint.textSize = 12 * resources.displayMetrics.scaledDensity
        mPaint.textAlign = Paint.Align.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(badgeWidth, badgeHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        mPaint.color = 0x66000000
        canvas.drawRoundRect(rect, height / 2f, height / 2f, mPaint)
        mPaint.color = 0xFFFFFFFF.toInt()
        val text = "${config.currentPosition + 1}/$count"
        canvas.drawText(text, width / 2f, height / 2f - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint)
    }
}
