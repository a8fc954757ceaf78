/*
 * Supplies a ViewPager with one PrefaceCategoryFragment page per PrefaceCategoryInfo, and the page
 * titles come from the category names. Weak references to live pages are kept by position in
 * registeredFragments, so callers can reach the fragment at a position; instantiateItem adds an
 * entry and destroyItem removes it. refreshData replaces the list in place. Because
 * getItemPosition always returns POSITION_NONE, notifyDataSetChanged then rebuilds every page
 * instead of keeping the old ones.
 */
package com.sylevan.yhmalls.module_preface.home.adapter

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.sylevan.yhmalls.module_preface.bean.PrefaceCategoryInfo
import com.sylevan.yhmalls.module_preface.home.PrefaceCategoryFragment

import java.lang.ref.WeakReference

/**
 * The primary constructor is private, so the public one below fixes the behavior so that only the
 * visible page reaches the resumed state.
 */
class PrefaceCategoryAdapter private constructor(fm: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fm, behavior) {

    private var mDatas: MutableList<PrefaceCategoryInfo> = ArrayList()
    var registeredFragments: SparseArray<WeakReference<Fragment>> = SparseArray()

    constructor(fm: FragmentManager, list: MutableList<PrefaceCategoryInfo>)
            : this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        // The list passed in is held by reference, so the clear and addAll in refreshData act on
        // that same object.
        mDatas = list
    }

    override fun getItem(position: Int): Fragment {
        return PrefaceCategoryFragment.newInstance(mDatas[position])
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as PrefaceCategoryFragment
        // A weak reference lets the fragment be garbage-collected even while this entry remains.
        registeredFragments.put(position, WeakReference<Fragment>(fragment))
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mDatas[position].name
    }

    /**
     * Works only for a position that is currently instantiated; for any other position the lookup
     * gives null and the call throws.
     */
    fun getRegisteredFragment(position: Int): PrefaceCategoryFragment {
        return registeredFragments[position].get() as PrefaceCategoryFragment
    }

    /**
     * Clearing and refilling in place keeps mDatas the same object that getCount and getItem read.
     */
    fun refreshData(list: List<PrefaceCategoryInfo>) {
        mDatas.clear()
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    //PagerAdapter管理的页面有变化时,需要重写此方法并返回POSITION_NONE
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE//这个常量是父类的，父类默认返回 -1 ，如果需要更新视图的话，需要返回POSITION_NONE
    }


}
