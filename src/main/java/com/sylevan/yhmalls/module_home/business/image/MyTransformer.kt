/*
 * Supplies the image viewer's transition source view by looking up the ImageView stored under the
 * given key in the "page_main" transition view map.
 */
package com.sylevan.yhmalls.module_home.business.image

import android.widget.ImageView
import com.sylevan.yhmalls.baselib.widget.imageviewer.core.Transformer

private const val MAIN_PAGE_TRANSITION_VIEWS_REF = "page_main"

class MyTransformer : Transformer {

    override fun getView(key: Long): ImageView? {
        val transitionViewsRef = TransitionViewsRef.provideTransitionViewsRef(MAIN_PAGE_TRANSITION_VIEWS_REF)

        return transitionViewsRef[key]
    }
}
