/*
 * Coupon history screen with two swipeable tabs, one for used coupons and one for expired coupons,
 * built on a SlidingTabLayout and a ViewPager. The back arrow in the header routes through
 * ClickProxy to onClickEvent, which closes the activity.
 */
package com.sylevan.yhmalls.module_mine.coupon.history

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
import com.sylevan.yhmalls.module_mine.coupon.home.HomeCouponFragment

class CouponHistoryActivity : BaseActivity() {
    override fun contentViewId(): Int {
        return R.layout.activity_coupon_history
    }

    /**
     * The tab titles pair up by index with fragmentList, so both must stay the same length and in
     * the same order.
     */
    var titles = arrayOf("已使用", "已过期")
    private val fragmentList = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "历史记录"
        // The first tab is a CouponHistoryFragment with type 1, and the second is a
        // HomeCouponFragment created with type 2.
        fragmentList.add(CouponHistoryFragment.getInstance(1))
        fragmentList.add(HomeCouponFragment.getInstance(2))
        findViewById<SlidingTabLayout>(R.id.tab_layout)
            .setViewPager(findViewById<ViewPager>(R.id.vp_coupon), titles, this, fragmentList)
        // Opens on the first tab, which is the used-coupons tab.
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 0
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
        }
    }
}
