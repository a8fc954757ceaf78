/*
 * Screen shown after a points-mall payment. It keeps the order id from the launching intent and
 * lists recommended goods for that order, loaded page by page through PointVm. offsetPage is state
 * shared by the refresh listener, the load-more listener and the response observer. Refresh resets
 * it to 1, load-more increments it, and the observer uses it to decide whether to replace the
 * shown records or append to them. The buttons either close the screen or open the order details.
 */
package com.sylevan.yhmalls.module_mine.home

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.adapter.RecommendGoodsListAdapter
import com.sylevan.yhmalls.module_mine.home.bean.RecommendGoodsBean
import com.sylevan.yhmalls.module_mine.home.bean.RecommendRecord
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Route(path = "/mine/PointMallPaySuccessActivity")
class PointMallPaySuccessActivity : BaseActivity() {
    /**
     * Set in initView from the OrderId extra; used both for the recommendation request and for the
     * order-details route.
     */
    var orderId = ""
    val pointVm: PointVm = PointVm()

    /**
     * Page index starting at 1; page 1 replaces the list, and higher pages append to it.
     */
    var offsetPage = 1
    /*推荐商品*/
    val recommendGoodsList: MutableList<RecommendRecord> = mutableListOf()
    /**
     * The adapter is built over the same list that the observer changes, and setDatas is called
     * after each change.
     */
    val recommendGoodsListAdapter = RecommendGoodsListAdapter(BaseApplication.instance, recommendGoodsList, R.layout.fragment_score_goods2)
    private val recommendGoodsObserver = object :
        NewResponseObserver<RecommendGoodsBean>() {
        override fun value(value: BaseResponse<RecommendGoodsBean>) {
            val data = value.data
            if (data != null) {
                // Example: a refresh sets offsetPage to 1, so the received records replace
                // everything shown; a later load-more asks for page 2 and adds its records below
                // them.
                if (offsetPage == 1) {
                    recommendGoodsList.clear()
                    recommendGoodsList.addAll(data.records)

                } else {
                    recommendGoodsList.addAll(data.records)
                }
                recommendGoodsListAdapter.setDatas(recommendGoodsList)
            }
        }

        override fun failed() {
            // Undoes the increment from a failed load-more so that the next attempt asks for the
            // same page again; page 1 is never lowered.
            if (offsetPage > 1) offsetPage--
        }

    }

    override fun contentViewId(): Int {
        return R.layout.activity_point_pay_success
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.point_mall_pay_success_header_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_back_mall).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_check_order).setOnClickListener(this)
        // A missing OrderId key inside the extras gives an empty order id.
        orderId = intent.extras?.getString("OrderId", "")!!
        findViewById<RecyclerView>(R.id.rcv_point_mall_success).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcv_point_mall_success).adapter = recommendGoodsListAdapter
        findViewById<SmartRefreshLayout>(R.id.srl_point_mall_success).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                offsetPage ++
                loadData()
                // The loading indicator is closed right after the request is sent, not when its
                // response arrives.
                it.finishLoadMore()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.srl_point_mall_success).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                offsetPage = 1
                loadData()
                it.finishRefresh()
            }
        })
    }

    override fun loadData() {
        // Asks for page offsetPage of this order's recommendations; every call observes again with
        // the same observer, bound to this activity's lifecycle.
        pointVm.getRecommGoods(orderId, offsetPage, 10, 1)
            .observe(this, recommendGoodsObserver)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.point_mall_pay_success_header_left -> {finish()}
            R.id.tv_back_mall -> {finish()}
            // Opens the details for this order, stores the back-home flag through AppUtil, then
            // finishes so this screen is taken off the back stack.
            R.id.tv_check_order -> {
                ARouter.getInstance().build("/mine/PayOrderDetailsActivity").withString("orderId", orderId).navigation()
                AppUtil.saveBackHome(true)
                finish()
            }
        }

    }
}
