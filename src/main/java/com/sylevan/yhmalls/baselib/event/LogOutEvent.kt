/*
 * Event holding a logout flag; it does not extend MessageEvent.
 */
package com.sylevan.yhmalls.baselib.event

data class LogOutEvent(val logOut: Boolean)
