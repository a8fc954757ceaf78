/*
 * Pager adapter that serves a fixed list of fragments with matching tab titles and keeps only the
 * current page resumed. The public constructor copies both lists in. Titles can later be swapped
 * through refresh. Because every item reports POSITION_NONE, each refresh makes the pager drop and
 * rebuild its pages so the new titles show.
 */
package com.sylevan.yhmalls.module_mine.coupon.home.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class VPPagerAdapter private constructor(fm: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fm, behavior) {

    private val fragments: MutableList<Fragment>
    private val mTitles: MutableList<String>

    /**
     * Both lists start empty and are filled by copying, so later changes to the caller's lists do
     * not reach the adapter.
     */
    init {
        fragments = ArrayList()
        mTitles = ArrayList()
    }

    /**
     * Titles are read by the same index as fragments, so titles must be at least as long as
     * fragments or getPageTitle throws.
     */
    constructor(
        fm: FragmentManager,
        fragments: List<Fragment>,
        titles: List<String>
    ) : this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        mTitles.clear()
        mTitles.addAll(titles)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    fun refresh(titles: List<String>) {
        mTitles.clear()
        mTitles.addAll(titles)
        notifyDataSetChanged()
    }

    /**
     * 刷新必须重写
     */
    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged in refresh recreate every page instead of
        // keeping the existing ones.
        return POSITION_NONE
    }
}
