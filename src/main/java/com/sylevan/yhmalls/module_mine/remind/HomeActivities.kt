/*
 * Typed list of HomeActivitiesItem entries; every override here only forwards to ArrayList, so it
 * behaves exactly like a plain ArrayList.
 */
package com.sylevan.yhmalls.module_mine.remind

class HomeActivities : ArrayList<HomeActivitiesItem>(){
    /**
     * Removes only the first entry that is equal under the data-class equals, meaning every field
     * must match.
     */
    override fun remove(element: HomeActivitiesItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): HomeActivitiesItem {
        return super.removeAt(index)
    }

    override fun indexOf(element: HomeActivitiesItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: HomeActivitiesItem): Int {
        return super.lastIndexOf(element)
    }

    override val size: Int
        get() = super.size
}
