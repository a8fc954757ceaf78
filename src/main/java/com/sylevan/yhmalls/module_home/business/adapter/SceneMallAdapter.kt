/*
 * Pages a fixed set of fragments with tab titles and resumes only the visible fragment. It copies
 * the passed fragment list, so later changes to the caller's list are not seen. titles needs at
 * least as many entries as there are fragments, or getPageTitle fails.
 */
package com.sylevan.yhmalls.module_home.business.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SceneMallAdapter(
    fm: FragmentManager,
    fragments: MutableList<Fragment>,
    titles: List<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = mutableListOf<Fragment>()


    private val titles: List<String>

    init {
        this.fragments.addAll(fragments)
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
        // instead of keeping existing ones.
        return POSITION_NONE
    }
}
