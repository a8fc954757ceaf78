package com.sylevan.yhmalls.baselib.ex

import android.view.View

import com.sylevan.yhmalls.baselib.util.ClickProxy

/**
 * Click listener that, like ClickProxy, drops clicks within a second of the last handled one.
 */
fun View.setOnClickCallback(callback: (View) -> Unit) {
    setOnClickListener(ClickProxy { callback(it) })
}
