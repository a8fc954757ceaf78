/*
 * Callback that hands the implementer a mutable list of strings.
 */
package com.sylevan.yhmalls.baselib.imp

interface ImpListString {
    fun listString(imgUrlList: MutableList<String>)
}
