/*
 * Coupon center screen with five tabs, each a CouponCenterFragment shown in one ViewPager through
 * a SlidingTabLayout. Clicks on the back and search views pass through ClickProxy to onClickEvent,
 * which either closes the activity or opens SearchCouponActivity.
 */
package com.sylevan.yhmalls.module_mine.coupon.center

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.coupon.search.SearchCouponActivity

/**
 * @Description: 优惠券中心
 */
@Route(path = "/mine/CouponCenterActivity")
class CouponCenterActivity : BaseActivity() {

    /**
     * Tab labels, paired by index with the fragments added in initView, so titles[i] labels
     * fragmentList[i] and both lists must keep the same order.
     */
    private val titles = arrayOf("精选", "附近", "商场", "品牌", "门店")

    private val fragmentList = ArrayList<Fragment>()

    override fun contentViewId(): Int {
        return R.layout.activity_coupon_center
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(ClickProxy(this))

        // The argument codes do not follow tab order: the first tab gets 5, the second gets 4, and
        // the last three get 1, 2 and 3.
        fragmentList.add(CouponCenterFragment.getInstance(5))
        fragmentList.add(CouponCenterFragment.getInstance(4))
        fragmentList.add(CouponCenterFragment.getInstance(1))
        fragmentList.add(CouponCenterFragment.getInstance(2))
        fragmentList.add(CouponCenterFragment.getInstance(3))
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.vp_center),titles,this,fragmentList)
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 0
    }

    override fun onClickEvent(view: View) {
        when(view.id){
            R.id.header_left->{
                finish()
            }
            R.id.ll_search->{
                // 跳转搜索优惠券页面
                startActivity(SearchCouponActivity::class.java)
            }
        }

    }
}
