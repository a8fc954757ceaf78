/*
 * Runs a CountDownTimer that writes a prefix and the remaining whole seconds into a weakly held
 * TextView on each tick, then calls the optional finish callback.
 */
package com.sylevan.yhmalls.baselib.util

import android.os.CountDownTimer
import android.widget.TextView
import java.lang.ref.WeakReference

class NormalCountDown : CountDownTimer {

    private var mTextView: WeakReference<TextView?> = WeakReference(null)
    private var prefixTip: String? = null
    var onCountDownFinish: OnCountDownFinish? = null

    constructor(
        millisInFuture: Long,
        countDownInterval: Long
    ) : super(millisInFuture, countDownInterval)

    constructor(
        prefixTip: String?,
        textView: TextView,
        millisInFuture: Long,
        countDownInterval: Long
    ) : this(millisInFuture, countDownInterval) {
        mTextView = WeakReference(textView)
        this.prefixTip = prefixTip
    }

    override fun onTick(millisUntilFinished: Long) {
        val textView: TextView? = mTextView.get()
        // With no live TextView, including after the two-argument constructor, the first tick
        // cancels the timer, so onFinish is not reached.
        if (textView == null) {
            cancel()
            return
        }
        // 59_400 ms left gives 59 and the text "prefix 59 ".
        val lastSecond = (millisUntilFinished / 1000).toInt()
        textView.text = "$prefixTip $lastSecond "
    }

    override fun onFinish() {
        if (onCountDownFinish != null) onCountDownFinish?.onFinish()
    }

    interface OnCountDownFinish {
        fun onFinish()
    }

}
