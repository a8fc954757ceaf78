/*
 * Counts down once per second and writes the remaining hours, minutes and seconds as two-digit
 * text into three TextViews held weakly, so a view that is gone is skipped. onFinish resets all
 * three to "00" and clears isTicking, which every tick sets.
 */
package com.sylevan.yhmalls.module_arrive_shop.util

import android.os.CountDownTimer
import android.widget.TextView

import java.lang.ref.WeakReference

class HotGoodsDownTimer(
    val tvWeakHour: WeakReference<TextView>,
    val tvWeakM: WeakReference<TextView>,
    val tvWeakS: WeakReference<TextView>,
    millisInFuture: Long
) :
    CountDownTimer(millisInFuture, 1000) {

    @Volatile
    var isTicking = false
        private set

    override fun onTick(millisUntilFinished: Long) {
        isTicking = true
        val hour = (millisUntilFinished / 1000 / 60 / 60).toInt()
        // Each unit subtracts the larger units already taken. For 3,725,000 ms: hour = 1, m =
        // 125,000 / 60,000 = 2, s = 5,000 / 1,000 = 5, shown as "01", "02", "05".
        val m = ((millisUntilFinished - hour * 1000L * 60 * 60) / 1000 / 60).toInt()
        val s = ((millisUntilFinished - hour * 1000L * 60 * 60 - m * 60 * 1000) / 1000).toInt()
        tvWeakHour.get()?.text = if (hour < 10) {
            "0$hour"
        } else {
            "$hour"
        }

        tvWeakM.get()?.text = if (m < 10) {
            "0$m"
        } else {
            "$m"
        }
        tvWeakS.get()?.text = if (s < 10) {
            "0$s"
        } else {
            "$s"
        }
    }

    override fun onFinish() {
        isTicking = false
        tvWeakHour.get()?.text = "00"
        tvWeakM.get()?.text = "00"
        tvWeakS.get()?.text = "00"
    }
}
