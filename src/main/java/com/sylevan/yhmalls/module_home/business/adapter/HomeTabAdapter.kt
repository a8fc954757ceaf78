package com.sylevan.yhmalls.module_home.business.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sylevan.yhmalls.baselib.bean.DynamicTabs

/**
 * Pages of the home tabs; page i is titled by the tagName of tab i.
 */
class HomeTabAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<DynamicTabs>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position].tagName
    }
}
