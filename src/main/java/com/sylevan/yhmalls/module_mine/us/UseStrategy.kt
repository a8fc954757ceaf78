/*
 * Holds one usage-strategy row from the help-centre response; its id opens the guide detail
 * screen.
 */
package com.sylevan.yhmalls.module_mine.us

data class UseStrategy(
    val content: String,
    val contentImg: String,
    val id: String,
    val labelImg: String,
    val solveState: Int,
    val state: Int,
    val stor: Int,
    val title: String,
    val types: Int,
    val updateName: Int
)
