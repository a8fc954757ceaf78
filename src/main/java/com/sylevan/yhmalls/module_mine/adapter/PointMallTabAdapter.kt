package com.sylevan.yhmalls.module_mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sylevan.yhmalls.module_mine.home.bean.PointMallGoodsTypeList

/**
 * Point-mall category pages; the tab title is the goods type's name at the same index.
 */
class PointMallTabAdapter(
    fm: FragmentManager,
    private val fragments: ArrayList<Fragment>,
    private val types: MutableList<PointMallGoodsTypeList>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = types[position].name
}
