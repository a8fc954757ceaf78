/*
 * Holds a business's name, logo, id and score string, plus two integer codes.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class RecordType(
    val businessLogo: String,
    val businessName: String,
    val id: String,
    val score: String,
    val types: Int,
    val blocFlag:Int//集团标识
)
