/*
 * Builds an image-viewer DataProvider from three lambdas: the required loadInitial supplies the
 * first items, and the optional loadAfter and loadBefore handle paging by key.
 */
package com.sylevan.yhmalls.module_home.business.image

import com.sylevan.yhmalls.baselib.widget.imageviewer.core.DataProvider
import com.sylevan.yhmalls.baselib.widget.imageviewer.core.Photo

fun provideViewerDataProvider(
    loadAfter: ((key: Long, callback: (items: List<Photo>) -> Unit) -> Unit)? = null,
    loadBefore: ((key: Long, callback: (items: List<Photo>) -> Unit) -> Unit)? = null,
    loadInitial: () -> List<Photo>,
): DataProvider {
    return object : DataProvider {
        override fun loadAfter(key: Long, callback: (items: List<Photo>) -> Unit) {
            // When the matching lambda is null, the call does nothing and the callback is never
            // invoked.
            loadAfter?.invoke(key, callback)
        }

        override fun loadBefore(key: Long, callback: (items: List<Photo>) -> Unit) {
            loadBefore?.invoke(key, callback)
        }

        override fun loadInitial(): List<Photo> {
            return loadInitial()
        }

    }
}
