/*
 * Holds one help-center entry returned by the detail request, with labelImg and updateName left
 * untyped.
 */
package com.sylevan.yhmalls.module_mine.us

data class HelpCenterBeanDetail(
        val content: String,
        val contentImg: String,
        val id: String,
        val labelImg: Any,
        val solveState: Int,
        val state: Int,
        val stor: Int,
        val title: String,
        val types: Int,
        val updateName: Any
)
