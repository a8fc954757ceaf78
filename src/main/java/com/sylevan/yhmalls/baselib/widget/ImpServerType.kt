/*
 * Contract passing a server type name string to implementers through serverType().
 */
package com.sylevan.yhmalls.baselib.widget

interface ImpServerType {
    fun serverType(name:String)
}
