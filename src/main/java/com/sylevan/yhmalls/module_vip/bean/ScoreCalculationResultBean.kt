/*
 * Value holder for integer deductionPrice and score alongside a Double price.
 */
package com.sylevan.yhmalls.module_vip.bean

data class ScoreCalculationResultBean(
    val deductionPrice: Int,
    val price: Double,
    val score: Int
)
