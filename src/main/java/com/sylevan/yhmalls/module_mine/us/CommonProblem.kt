/*
 * Immutable holder for one common-problem entry; being a data class, equality and copy cover all
 * ten fields, though FAQAdapter shows only title.
 */
package com.sylevan.yhmalls.module_mine.us

data class CommonProblem(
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
