/*
 * Shows a market's coupons in five tabs. initView reads MARKET_ID from the launching intent and
 * builds one MallCouponFragment for each tab index from 0 to 4 with that id. It then binds those
 * fragments and the titles array to the SlidingTabLayout and its view pager. Clicks go through
 * ClickProxy into onClickEvent, where the back arrow closes the screen.
 */
package com.sylevan.yhmalls.module_mine.coupon.home.mall

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R

@Route(path = "/mine/CouponMallActivity")
class CouponMallActivity : BaseActivity(){
    override fun contentViewId(): Int {
        return R.layout.activity_coupon_mall
    }

    override fun initView(savedInstanceState: Bundle?) {
        val header_left:ImageView = findViewById(R.id.header_left)
        header_left.setOnClickListener(ClickProxy(this))

        val tv_title:TextView = findViewById(R.id.tv_title)
        tv_title.setText("商场优惠券")

        val mBundle = intent.extras
        // Bundle.getLong returns 0 when the key is absent, so marketId is null only when the
        // intent carries no extras at all.
        val marketId = mBundle?.getLong("MARKET_ID")
        if (marketId != null) {
            // Tab position i gets type i, so the fragment at index 2 loads type 2 and sits under
            // titles[2].
            fragmentList.add(MallCouponFragment.getInstance(0,marketId))
            fragmentList.add(MallCouponFragment.getInstance(1,marketId))
            fragmentList.add(MallCouponFragment.getInstance(2,marketId))
            fragmentList.add(MallCouponFragment.getInstance(3,marketId))
            fragmentList.add(MallCouponFragment.getInstance(4,marketId))
        }

        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.vp_mall_coupon), titles,this,fragmentList)
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab=0
    }

    override fun onClickEvent(view: View) {
        val id = view.id
        if(id==R.id.header_left){
            finish()
        }
    }

    var titles: Array<String> = arrayOf("全部", "服装鞋帽", "美妆个护", "餐饮美食", "珠宝饰品")

    private val fragmentList =ArrayList<Fragment>()

}
