/*
 * Feeds a fixed list of fragments and matching titles to a ViewPager for a TabLayout.
 */
package com.sylevan.yhmalls.module_vip

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class VIPPagerAdapter private constructor(fm: FragmentManager, be: Int) : FragmentStatePagerAdapter(fm, be) {

    constructor(fm: FragmentManager, fragments: List<Fragment>, titles: List<String>) : this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        // Safe although fragments is declared below, because the primary constructor has already
        // initialised it. The elements are copied, but titles is shared with the caller.
        this.fragments.addAll(fragments)
        this.titles = titles
    }

    private val fragments = mutableListOf<Fragment>()
    private lateinit var titles: List<String>
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    /**
     * 若想  指示器关联 tablayout
     *  必须重写 getPageTitle函数
     */
    override fun getPageTitle(position: Int): CharSequence {
        // titles needs at least as many entries as fragments, or this throws
        // IndexOutOfBoundsException.
        return titles[position]
    }

    /**
     * 重写此方法, 刷新时重建所有子界面
     * @param object Any
     * @return Int
     */
    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page through getItem.
        return POSITION_NONE
    }
}
