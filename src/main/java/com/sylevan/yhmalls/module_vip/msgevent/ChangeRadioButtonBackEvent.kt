/*
 * An event type carrying an integer selectNum, built on MessageEvent.
 */
package com.sylevan.yhmalls.module_vip.msgevent

import com.sylevan.yhmalls.baselib.event.MessageEvent

data class ChangeRadioButtonBackEvent(val selectNum:Int): MessageEvent()
