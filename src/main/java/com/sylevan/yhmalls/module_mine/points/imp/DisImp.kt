/*
 * Declares dis, which receives two Strings, a value and an id, and returns nothing.
 */
package com.sylevan.yhmalls.module_mine.points.imp

interface DisImp {
    fun dis(value: String, id: String)
}
