/*
 * Immutable holder for three integer point totals, fixed once constructed.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class PointTotalBean(
    //总积分
    val haveScore: Int,
    //积分
    val score: Int,
    //累计使用积分
    val usedScore: Int
)
