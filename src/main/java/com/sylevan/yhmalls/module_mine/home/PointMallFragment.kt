/*
 * Shows the points-mall categories as tabs. loadData asks PointVm for the goods type list, and the
 * observer builds one PointMallTabFragment for each category. It then wraps the pages and their
 * titles in a PointMallTabAdapter and binds that adapter to the ViewPager and the
 * SlidingTabLayout. onClick sends the message icon to the message screen, or to login when no user
 * is logged in. initViews registers the click listeners, so clicks reach onClick only after it has
 * run.
 */
package com.sylevan.yhmalls.module_mine.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.adapter.PointMallTabAdapter
import com.sylevan.yhmalls.module_mine.home.bean.PointMallGoodsTypeList
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import java.util.ArrayList

class PointMallFragment : BaseFragment() {
    /**
     * Pages for the ViewPager, kept in the same order as tabTitleList; the observer refills both
     * lists together.
     */
    private var fragmentList = ArrayList<Fragment>()
    val tabTitleList: MutableList<PointMallGoodsTypeList> = ArrayList()
    private val pointMallTabObserver = object :
        ResponseObserver<List<PointMallGoodsTypeList>>() {
        override fun value(value: List<PointMallGoodsTypeList>?) {
            // Both lists are cleared before the null check, so a null response leaves them empty
            // and the adapter is not rebuilt.
            tabTitleList.clear()
            fragmentList.clear()
            value?.let {
                for (item in it) {
                    tabTitleList.add(item)
                    fragmentList.add(
                        PointMallTabFragment.getInstance(
                            item
                        )
                    )
                }
                // A new adapter is created on every response instead of updating the old one, so
                // each load replaces all tab pages.
                pointMallTabAdapter = PointMallTabAdapter(childFragmentManager, fragmentList, tabTitleList)
                view?.findViewById<ViewPager>(R.id.vp_point_mall)!!.adapter = pointMallTabAdapter

                // The pager gets its adapter before the tab strip is attached to it, so the strip
                // can read the page titles from that adapter.
                view?.findViewById<SlidingTabLayout>(R.id.tab_point_mall_category)!!.setViewPager(view?.findViewById<ViewPager>(R.id.vp_point_mall)!!)
                val tabLayout = view?.findViewById<SlidingTabLayout>(R.id.tab_point_mall_category)!!
                // The indicator width is 10dp, converted to pixels for the current screen density.
                tabLayout.setIndicatorWidth(ScreenUtil.dip2px(context, 10f).toFloat())
            }
        }
    }
    var pointMallTabAdapter: PointMallTabAdapter? = null

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.point_mall_et_search_goods -> {
            }
            R.id.iv_message -> {
                // Opening messages needs a logged-in user; otherwise the login screen is started
                // instead.
                if (AppUtil.isLogin()) {
                    ARouter.getInstance().build("/common/HomeMsgActivity").navigation()
                } else {
                    startLoginActivity(0)
                }
            }
            R.id.tv_point_mall_tab_type -> {
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Sets the search field's text and registers this fragment as the click listener for the
        // three views that onClick handles.
        this.view!!.findViewById<TextView>(R.id.point_mall_et_search_goods).text = "请输入商品名称/品牌名称"
        this.view!!.findViewById<TextView>(R.id.point_mall_et_search_goods).setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.iv_message).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tv_point_mall_tab_type).setOnClickListener(this)
    }

    override fun loadData() {
        // Each call observes the returned LiveData with the same observer, tied to this fragment's
        // lifecycle, and every emission rebuilds all tabs.
        pointMallVM.loadGoodsTypeList()
            .observe(this, pointMallTabObserver)
    }

    override fun setViewId(): Int {
        return R.layout.fragment_point_mall
    }

    val pointMallVM: PointVm = PointVm()

}
