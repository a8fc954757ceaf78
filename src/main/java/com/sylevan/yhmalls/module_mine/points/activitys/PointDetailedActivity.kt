/*
 * Builds a three-tab pager of point records. Each tab title gets one PointDetailedFragment that
 * learns its tab position through the "type" argument, and a tab strip is bound to the pager. The
 * back button is the only click handled, and it closes the screen.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sylevan.yhmalls.module_mine.coupon.home.adapter.VPPagerAdapter as BaseTabPageAdapter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.fragments.PointDetailedFragment
import kotlinx.android.synthetic.main.activity_point_super_detailed.*

@Route(path = "/mine/PointDetailedActivity")
class PointDetailedActivity : BaseActivity() {
    private val listTitle: MutableList<String> = mutableListOf()
    private var fragments: MutableList<Fragment> = mutableListOf()

    override fun contentViewId(): Int {
        return R.layout.activity_point_super_detailed
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        tv_title.text = "积分详情"
        listTitle.add("全部")
        listTitle.add("商场")
        listTitle.add("品牌")
        // The index goes into the arguments, not the title, so the tabs get types 0, 1 and 2 in
        // the order the titles were added above.
        for ((i, item) in listTitle.withIndex()) {
            val fragment = PointDetailedFragment()
            val bundle = Bundle()
            bundle.putInt("type", i)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // The adapter is set before the tab strip is bound, so the strip has pages and titles to
        // show.
        msg_view_pager_super.adapter = BaseTabPageAdapter(supportFragmentManager, fragments, listTitle);
        tab_mag_home_super.setViewPager(msg_view_pager_super);
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                this.finish()
            }
        }
    }

}
