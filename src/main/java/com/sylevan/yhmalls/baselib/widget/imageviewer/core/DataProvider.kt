package com.sylevan.yhmalls.baselib.widget.imageviewer.core

/**
 * Source of the image viewer's items: the first page, and the pages after or before the item
 * with the given key, delivered through the callback.
 */
interface DataProvider {
    fun loadInitial(): List<Photo>
    fun loadAfter(key: Long, callback: (List<Photo>) -> Unit)
    fun loadBefore(key: Long, callback: (List<Photo>) -> Unit)
}
