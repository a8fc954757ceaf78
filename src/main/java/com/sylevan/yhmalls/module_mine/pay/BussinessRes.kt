/*
 * Holds one business record: its location fields, a main image, a Long id, a Double spend value
 * and a nested Dynamics entry.
 */
package com.sylevan.yhmalls.module_mine.pay

data class BussinessRes(
    val areaName: String,
    val businessName: String,
    val dynamics: Dynamics,
    val floor: String,
    val formatNameOne: String,
    val formatNameTwo: String,
    val houseNumber: String,
    val id: Long,
    val mainImg: String,
    val placeName: String,
    val spend: Double
)
