/*
 * Event carrying the list of tab names for the gift box.
 */
package com.sylevan.yhmalls.baselib.event

data class GiftBoxTabNameEvent(val tabName: List<String>) : MessageEvent()
