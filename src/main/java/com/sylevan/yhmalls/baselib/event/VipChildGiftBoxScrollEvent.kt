/*
 * Event carrying a scroll position; it does not extend MessageEvent.
 */
package com.sylevan.yhmalls.baselib.event

data class VipChildGiftBoxScrollEvent(val scrollPos: Int)
