package com.sylevan.yhmalls.module_home.business.image

import android.util.LongSparseArray
import android.widget.ImageView

/**
 * The thumbnail views that a page registers under its name, by photo key, so that the viewer can
 * find the view that a photo was opened from.
 */
object TransitionViewsRef {
    private val refs = HashMap<String, LongSparseArray<ImageView>>()

    fun provideTransitionViewsRef(key: String): LongSparseArray<ImageView> {
        return refs.getOrPut(key) { LongSparseArray() }
    }
}
