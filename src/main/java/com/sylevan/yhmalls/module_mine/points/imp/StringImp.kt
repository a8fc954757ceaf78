/*
 * Declares onTextChosen, which receives a single chosen String and returns nothing.
 */
package com.sylevan.yhmalls.module_mine.points.imp

interface StringImp {
    /**
     * 点击 数据
     */
    fun onTextChosen(text: String)
}
