/*
 * Holds one question with its id, its answer text and its answer items.
 */
package com.sylevan.yhmalls.module_mine.get_goods.bean

data class AskItem(
    val answer: String,
    val answerItems: List<Any>,
    val id: Int,
    val question: String
)
