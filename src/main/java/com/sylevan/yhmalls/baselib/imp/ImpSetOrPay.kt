/*
 * Two no-argument callbacks, one for the set branch and one for the pay branch.
 */
package com.sylevan.yhmalls.baselib.imp

interface ImpSetOrPay {
    fun setOrPaySet()
    fun setOrPayPay()
}
