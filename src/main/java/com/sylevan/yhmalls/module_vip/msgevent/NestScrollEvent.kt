/*
 * An event type carrying a Boolean isTop flag, built on MessageEvent.
 */
package com.sylevan.yhmalls.module_vip.msgevent

import com.sylevan.yhmalls.baselib.event.MessageEvent

data class NestScrollEvent(val isTop:Boolean ): MessageEvent()
