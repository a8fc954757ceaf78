/*
 * Adapts a title and two icon ids to FlycoTabLayout's CustomTabEntity, which reads each tab's
 * label and icons.
 */
package com.sylevan.yhmalls.baselib.bean

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) :
    CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    /**
     * Returns the current selectedIcon, which may change because it is var.
     */
    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }

}
