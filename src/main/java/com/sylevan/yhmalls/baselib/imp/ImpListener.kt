/*
 * Callback that receives one string id through userOpen.
 */
package com.sylevan.yhmalls.baselib.imp

interface ImpListener {
    fun userOpen(id:String)
}
