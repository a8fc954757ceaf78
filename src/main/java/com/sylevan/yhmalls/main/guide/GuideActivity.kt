/*
 * Shows four guide pages in a ViewPager. initView builds one GuideFragment for each page number
 * from 1 to 4 and passes the list to the shop pager adapter, which is imported here under a
 * different name and uses the support fragment manager.
 */
package com.sylevan.yhmalls.main.guide

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.main.R
import com.sylevan.yhmalls.module_home.business.shop.adapter.ShopInnerPageAdapter as GuideAdapter

class GuideActivity : BaseActivity() {

    private val fragmentList = ArrayList<Fragment>()

    override fun contentViewId(): Int {

        return R.layout.activity_guide
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Clearing the list first keeps it at four pages if initView runs again on the same
        // instance.
        fragmentList.clear()
        fragmentList.add(GuideFragment(1))
        fragmentList.add(GuideFragment(2))
        fragmentList.add(GuideFragment(3))
        fragmentList.add(GuideFragment(4))
        findViewById<ViewPager>(R.id.vp_hy).adapter = GuideAdapter(supportFragmentManager, fragmentList)
    }
}
