/*
 * Groups score detail entries under one date string, with used and gained score totals.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class RecordHistory(
    val date: String,
    val memberScoreDetailMallRes: List<MemberScoreDetailMallRe>,
    val usedScore: String,
    val getScore: String,
    val types: Int

)
