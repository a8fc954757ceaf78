/*
 * Mutable, Serializable holder of nullable province, city and county names.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class RegionAllInfo(var province:String?, var city:String?, var county:String?): Serializable
