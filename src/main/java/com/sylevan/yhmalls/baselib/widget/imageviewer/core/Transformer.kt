package com.sylevan.yhmalls.baselib.widget.imageviewer.core

import android.widget.ImageView

/**
 * Gives the image viewer the thumbnail view of the item with the given key, for the transition
 * into and out of the viewer; null when that item has no view on screen.
 */
interface Transformer {
    fun getView(key: Long): ImageView?
}
