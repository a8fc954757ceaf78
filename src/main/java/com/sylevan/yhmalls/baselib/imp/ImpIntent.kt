/*
 * Two close callbacks: one bare, one overload that takes a string tag.
 */
package com.sylevan.yhmalls.baselib.imp

interface ImpIntent {
    fun closed()
    fun closed(tag:String)
}
