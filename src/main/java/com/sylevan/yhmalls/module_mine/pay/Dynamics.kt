/*
 * Holds the name, icon and content text of the dynamics entry nested in BussinessRes.
 */
package com.sylevan.yhmalls.module_mine.pay

data class Dynamics(
    val content: String,
    val icon: String,
    val name: String
)
