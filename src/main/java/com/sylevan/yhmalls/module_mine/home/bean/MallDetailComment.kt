/*
 * Pairs a review count with a nullable ReviewDto that readers must null-check.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class MallDetailComment(
    val reviewCount: Int,
    val reviewDto: ReviewDto?
)
