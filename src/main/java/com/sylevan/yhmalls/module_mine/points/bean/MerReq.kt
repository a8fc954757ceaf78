/*
 * Mutable request holder where every field is a var and only blocId may be null.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class MerReq(
    var boxScore: Int,
    var businessId: String,
    var businessType: Int,
    var blocFlag: Int,
    var blocId: String?
)
