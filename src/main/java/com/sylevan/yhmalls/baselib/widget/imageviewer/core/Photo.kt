package com.sylevan.yhmalls.baselib.widget.imageviewer.core

/**
 * One item of the image viewer. Its id is the key that the data provider pages by and that the
 * transformer finds the thumbnail view under.
 */
interface Photo {
    fun id(): Long
}
