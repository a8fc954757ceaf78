/*
 * Serializable holder pairing a market ID and name with a count.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class MallVIPData(
    var count: Int,
    var marketId: String,
    var name: String
):Serializable{
}
