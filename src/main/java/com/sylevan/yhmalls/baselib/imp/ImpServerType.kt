/*
 * Callback that delivers one string name through serverType.
 */
package com.sylevan.yhmalls.baselib.imp

interface ImpServerType {
    fun serverType(name:String)
}
