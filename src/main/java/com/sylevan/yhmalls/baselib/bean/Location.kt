/*
 * Holds a latitude and longitude pair as plain Double values; unlike its sibling beans, it is not
 * Serializable.
 */
package com.sylevan.yhmalls.baselib.bean

data class Location(
    val lat: Double,
    val lng: Double
)
