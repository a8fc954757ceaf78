/*
 * Event carrying a pay cancel flag, as a MessageEvent.
 */
package com.sylevan.yhmalls.baselib.event

data class WxPayCancelEvent(val cancel: Boolean) : MessageEvent()
