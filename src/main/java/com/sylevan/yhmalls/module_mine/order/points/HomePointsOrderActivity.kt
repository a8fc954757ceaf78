/*
 * Builds the points-order screen as seven tabs over a ViewPager. initView fills the title list and
 * the fragment list in matching order, hands both to PointTabAdapter, binds the SlidingTabLayout
 * to the pager and then selects the tab passed in the launch intent. The header back button closes
 * the screen through onClickEvent.
 */
package com.sylevan.yhmalls.module_mine.order.points

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R

@Route(path = "/mine/HomePointsOrderActivity")
class HomePointsOrderActivity : BaseActivity() {
    /**
     * Each title sits at the same index as the fragment created for that tab below, so adding or
     * reordering a tab means changing both lists together.
     */
    private val listTitle: MutableList<String?> = ArrayList()
    private var fragmentList: MutableList<Fragment> = ArrayList()

    override fun contentViewId(): Int = R.layout.activity_home_point_order

    override fun initView(savedInstanceState: Bundle?) {
        val currentTab: Int? = intent.extras?.getInt("currentTab",0)
        listTitle.add("全部")
        listTitle.add("待支付")
        listTitle.add("待提货")
        listTitle.add("待发货")
        listTitle.add("待收货")
        listTitle.add("已完成")
        listTitle.add("已过期")
        findViewById<TextView>(R.id.tv_title).text = "我的订单"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        // The first argument is the status string for that tab (empty for the first tab), and the
        // second is the tab's index.
        fragmentList.add(PointOrderFragment.getInstance("", 0)!!)
        fragmentList.add(PointOrderFragment.getInstance("100", 1)!!)
        fragmentList.add(PointOrderFragment.getInstance("200", 2)!!)
        fragmentList.add(PointOrderFragment.getInstance("200", 3)!!)
        fragmentList.add(PointOrderFragment.getInstance("300", 4)!!)
        fragmentList.add(PointOrderFragment.getInstance("400", 5)!!)
        fragmentList.add(PointOrderFragment.getInstance("800", 6)!!)
        // The pager gets its adapter before the tab layout is bound on the next line, because the
        // tab layout takes its tabs from the pager.
        findViewById<ViewPager>(R.id.vp_point_order)!!.adapter = PointTabAdapter(supportFragmentManager, fragmentList, listTitle)
        findViewById<SlidingTabLayout>(R.id.tab_point_order)!!.setViewPager(findViewById<ViewPager>(R.id.vp_point_order))
        findViewById<SlidingTabLayout>(R.id.tab_point_order)!!.currentTab = currentTab?:0
    }

    /**
     * Only the header back button is handled here; clicks on any other view are ignored.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            else -> {
            }
        }
    }
}
