package com.sylevan.yhmalls.baselib.util

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Countdown on a get-code button: while it runs the view is disabled and shows the seconds left,
 * e.g. "59s"; at the end it is enabled again with the text it had when the timer was made.
 */
class BoxCountDownTimer(
    private val textView: TextView,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    private val originText: CharSequence = textView.text

    override fun onTick(millisUntilFinished: Long) {
        textView.isEnabled = false
        textView.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        textView.isEnabled = true
        textView.text = originText
    }
}
