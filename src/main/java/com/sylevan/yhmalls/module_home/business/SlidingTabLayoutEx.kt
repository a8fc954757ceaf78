package com.sylevan.yhmalls.module_home.business

import androidx.annotation.DrawableRes
import com.flyco.tablayout.SlidingTabLayout

/**
 * The served FlycoTabLayout has no setTextIcon: this shows the drawable under the title of each
 * tab that the layout holds when it is called.
 */
fun SlidingTabLayout.setTextIcon(@DrawableRes resId: Int) {
    for (i in 0 until tabCount) {
        getTitleView(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId)
    }
}
