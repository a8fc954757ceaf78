/*
 * Declares callback, which receives a text, a position and an ArrayList of Int selections.
 */
package com.sylevan.yhmalls.module_mine.points.imp

import java.util.ArrayList

interface DialogCallback {
    fun callback(text: String, pos: Int, select: ArrayList<Int>)
}
