/*
 * Declares one close() callback with no arguments and no result.
 */
package com.sylevan.yhmalls.baselib.imp

interface ClosedImp {
    fun close()
}
