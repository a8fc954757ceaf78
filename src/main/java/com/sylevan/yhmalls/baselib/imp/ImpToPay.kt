/*
 * Callback that receives a password string together with an isOpen flag.
 */
package com.sylevan.yhmalls.baselib.imp

interface ImpToPay {
    fun toPay(pwd:String, isOpen:Boolean)
}
