/*
 * Event carrying province, city and county, any of which may be null.
 */
package com.sylevan.yhmalls.baselib.event

data class RegionEvent(val province: String?, val city: String?, val county: String?) : MessageEvent()
