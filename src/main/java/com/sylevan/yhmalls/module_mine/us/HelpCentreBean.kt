/*
 * Groups the two help-center home lists: common problems and usage strategies.
 */
package com.sylevan.yhmalls.module_mine.us

data class HelpCentreBean(
    val commonProblems: List<CommonProblem>,
    val useStrategys: List<UseStrategy>
)
