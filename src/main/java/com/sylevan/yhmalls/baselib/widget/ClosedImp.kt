/*
 * Contract with one no-argument close() method that implementers define.
 */
package com.sylevan.yhmalls.baselib.widget

interface ClosedImp {
    fun close()
}
