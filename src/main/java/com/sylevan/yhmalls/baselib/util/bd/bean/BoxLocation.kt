/*
 * Mutable location record: time, longitude and latitude, optional city and an address string.
 */
package com.sylevan.yhmalls.baselib.util.bd.bean

data class BoxLocation(
    var time: String?,
    var longitude: Double,
    var latitude: Double,
    var city: String? = null,
    var addrStr: String
) {
    /**
     * No-arg form starts at 0.0 coordinates with an empty address.
     */
    constructor() : this(null, 0.0, 0.0, null,"")

    override fun toString(): String {
        return "BoxLocation(time=$time, longitude=$longitude, latitude=$latitude, city=$city)"
    }

}
