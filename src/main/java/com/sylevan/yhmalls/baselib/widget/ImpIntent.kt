/*
 * Contract with one no-argument closed() callback that implementers define.
 */
package com.sylevan.yhmalls.baselib.widget

interface ImpIntent {
    fun closed();
}
