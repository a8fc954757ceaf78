package com.sylevan.yhmalls.baselib.widget.rcv

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that, once start() is called, scrolls on by itself a few pixels at a time (a
 * marquee). A touch pauses it; it goes on when the finger lifts, and stops when detached.
 */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var running = false
    private var canRun = false

    private val pollTask = object : Runnable {
        override fun run() {
            if (running && canRun) {
                scrollBy(STEP, STEP)
                postDelayed(this, DELAY)
            }
        }
    }

    fun start() {
        if (running) stop()
        canRun = true
        running = true
        postDelayed(pollTask, DELAY)
    }

    fun stop() {
        running = false
        canRun = false
        removeCallbacks(pollTask)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> if (running) {
                running = false
                removeCallbacks(pollTask)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (canRun) start()
        }
        return super.onTouchEvent(e)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val STEP = 2
        private const val DELAY = 16L
    }
}
