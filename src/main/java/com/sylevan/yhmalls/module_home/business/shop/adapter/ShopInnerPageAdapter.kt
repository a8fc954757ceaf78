/*
 * Supplies a fixed list of fragments to a pager, where the page count is the list size and each
 * position maps to the fragment at that index.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ShopInnerPageAdapter : FragmentPagerAdapter {

    constructor(fm: FragmentManager, fragments: List<Fragment>) : this(fm) {
        this.fragments = fragments
    }

    /**
     * With this constructor, fragments stays uninitialized and must be assigned before the pager
     * asks for the count or an item. Otherwise access throws.
     */
    constructor(fm: FragmentManager) : super(fm)

    lateinit var fragments: List<Fragment>
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
