/*
 * Shows the user's orders as five swipeable tabs, each a HomeMyOrderFragment created for one tab
 * index. initView builds fragmentList in the same order as titles and passes both to the tab
 * layout, which binds them to the ViewPager. The back button goes through ClickProxy to
 * onClickEvent, which finishes the activity.
 */
package com.sylevan.yhmalls.module_mine.order.normal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R

class HomeMyOrderActivity: BaseActivity() {

    /**
     * Position i labels the fragment made by getInstance(i), so this array must keep the same
     * length and order as fragmentList.
     */
    var titles = arrayOf("全部", "待支付", "待提货", "已完成", "售后订单")
    private val fragmentList = ArrayList<Fragment>()
    private lateinit var mHomeMyOrderVM: HomeMyOrderVM

    override fun initData(savedInstanceState: Bundle?) {
        mHomeMyOrderVM = ViewModelProvider(this).get(HomeMyOrderVM::class.java)
    }

    override fun contentViewId(): Int {
        return R.layout.activity_home_order
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TextView>(R.id.tv_title).text = "我的订单"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))

        // Indices 0 to 4 match the five titles; adding a tab means changing both lists.
        fragmentList.apply {
            add(HomeMyOrderFragment.getInstance(0))
            add(HomeMyOrderFragment.getInstance(1))
            add(HomeMyOrderFragment.getInstance(2))
            add(HomeMyOrderFragment.getInstance(3))
            add(HomeMyOrderFragment.getInstance(4))
        }

        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.vp_order), titles, this, fragmentList)
        // Opens on the first tab, the fragment for index 0.
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 0
    }
}
