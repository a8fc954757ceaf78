/*
 * Shows the user's coupons as five tabs, each a HomeCouponFragment for one type code, and keeps
 * the tab titles showing per-type counts. initView builds the fragments and binds them, with
 * titles, to the SlidingTabLayout and ViewPager. onResume calls loadDatas, which asks HomeCouponVM
 * for coupon info and lets couponCountObserver rewrite every title from the returned counts. The
 * view model comes from this activity's ViewModelProvider, and loadDatas needs initData to have
 * set mHomeCouponVM first.
 */
package com.sylevan.yhmalls.module_mine.coupon.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.MineCoupon
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.coupon.center.CouponCenterActivity
import com.sylevan.yhmalls.module_mine.coupon.history.CouponHistoryActivity

/**
 * Describe: 我的优惠券(页)
 */
class HomeCouponActivity : BaseActivity() {

    /**
     * Set only in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mHomeCouponVM: HomeCouponVM

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Scoped to this activity, so the same HomeCouponVM instance is returned on every get for
        // this activity.
        mHomeCouponVM=ViewModelProvider(this).get(HomeCouponVM::class.java)

    }

    override fun contentViewId() = R.layout.activity_home_coupon


    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_title).text = "我的优惠券"

        // Order matters: the tab layout pairs fragmentList[i] with titles[i], so the type code
        // added at position i shows under titles[i], and reordering one list without the other
        // mislabels the tabs.
        fragmentList.add(HomeCouponFragment.getInstance(4))
        fragmentList.add(HomeCouponFragment.getInstance(2))
        fragmentList.add(HomeCouponFragment.getInstance(1))
        fragmentList.add(HomeCouponFragment.getInstance(3))
        fragmentList.add(HomeCouponFragment.getInstance(5))

        // titles and fragmentList must both hold five entries for the tabs and pages to line up.
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.vp_coupon), titles, this, fragmentList)
        findViewById<SlidingTabLayout>(R.id.tab_layout).setCurrentTab(0)

        findViewById<LinearLayout>(R.id.llyout_coupon_history).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.llyout_coupon_center).setOnClickListener(ClickProxy(this))
    }


    /**
     * Dispatches on the id of the clicked view; ids not listed are ignored.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.llyout_coupon_history -> {
                //历史优惠券
                startActivity(CouponHistoryActivity::class.java)
            }
            R.id.llyout_coupon_center -> {
                //领券中心
                startActivity(CouponCenterActivity::class.java)
            }
        }

    }

    /**
     * Each title starts with a count of 0 until couponCountObserver rewrites the array in place.
     */
    var titles=arrayOf("全部类型0","品牌券0","商场券0","门店券0","活动券0")
    private val fragmentList = arrayListOf<Fragment>()


    /**
     * Requests page 1 with couponType 4 and empty formatOneId and name; when the stored location
     * has no city, "上海市" is sent instead. Only the counts in the reply are used here.
     */
    fun loadDatas(){
        val location = BaseApplication.getBoxLocation()
        mHomeCouponVM.getMyCouponInfo(4,"",location.city ?: "上海市",location.latitude,location.longitude,"",1).observe(this, couponCountObserver)
    }

    /**
     * For non-null data each title becomes its label plus a count, e.g. brandNumber 3 gives
     * "品牌券3", and is written into the tab view with the same index.
     */
    private val couponCountObserver = object : ResponseObserver<MineCoupon>(){
        override fun value(data: MineCoupon?) {
            if (data!=null) {
                titles[0] = "全部类型" + data.allNumber
                titles[1] = "品牌券" + data.brandNumber
                titles[2] = "商场券" + data.placeNumber
                titles[3] = "门店券" + data.shopNumber
                titles[4] = "活动券" + data.activityNumber
                for (i in titles.indices) {
                    val titleView = findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(i)
                    titleView.text = titles[i]
                }
            }else{
                titles[0] = "全部类型0"
                titles[1] = "品牌券0"
                titles[2] = "商场券0"
                titles[3] = "门店券0"
                titles[4] = "活动券0"
                for (i in titles.indices) {
                    val titleView = findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(i)
                    titleView.text = titles[i]
                }
            }

        }

    }


    /**
     * Counts are reloaded on every resume, so they are current again after returning from the
     * history or center screens.
     */
    override fun onResume() {
        super.onResume()
        loadDatas()
    }
}
