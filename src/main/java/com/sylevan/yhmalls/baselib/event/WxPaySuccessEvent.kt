/*
 * Event carrying a pay success flag, as a MessageEvent.
 */
package com.sylevan.yhmalls.baselib.event

data class WxPaySuccessEvent(val success: Boolean) : MessageEvent() {
}
