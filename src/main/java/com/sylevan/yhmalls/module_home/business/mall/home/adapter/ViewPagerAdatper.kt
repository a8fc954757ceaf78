/*
 * Each page is the view at its index in the list. That view is also the page's key object, so
 * isViewFromObject compares by identity.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages over views that the caller has already made.
 */
class ViewPagerAdatper(private val views: MutableList<View>) : PagerAdapter() {

    override fun getCount(): Int {
        return views.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        // A view can have only one parent, so destroyItem must have removed it before the same
        // page is created again.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
