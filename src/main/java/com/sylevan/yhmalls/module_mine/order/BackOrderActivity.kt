/*
 * Lists the user's refund and after-sales orders page by page and routes each tapped record to the
 * matching after-sales or shopping screen. onResume and pull-to-refresh reset to page 1 and call
 * loadData, while load-more advances offsetPage up to the page count last reported by the server.
 * Every page request reports to the shared changeObserver, which replaces the adapter data on page
 * 1 and appends on later pages. Its failed() steps offsetPage back so a failed load-more asks for
 * the same page again. Item child clicks branch on the record's platform and jumpStatus fields.
 */
package com.sylevan.yhmalls.module_mine.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GoodsDetailsBean
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.down.AppConfig
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.adapter.BackOrderAdapter
import com.sylevan.yhmalls.module_mine.order.normal.detail.RequestAfterMarketSuccessActivity
import com.sylevan.yhmalls.module_mine.order.normal.detail.RequestOrderAfterMarket
import com.sylevan.yhmalls.module_mine.order.points.PointOrderBean
import com.sylevan.yhmalls.module_mine.order.points.Record
import com.sylevan.yhmalls.module_mine.points.activitys.OrderChangeActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class BackOrderActivity : BaseActivity() {

    /**
     * View model used for both the refund list and the goods-details lookup.
     */
    private val orderVm = OrderVm()
    /**
     * Page last requested, 1-based; raised before a load-more request and lowered again by
     * failed().
     */
    private var offsetPage = 1
    /**
     * Total page count from the latest response; load-more stops once offsetPage reaches it.
     */
    private var mTotalPage = 1
    private lateinit var backOrderAdapter: BackOrderAdapter
    /**
     * Read once when the activity is constructed; its latitude and longitude go into the
     * goods-details request for gift-box records.
     */
    val boxLocation: BoxLocation = BaseApplication.getBoxLocation()

    override fun contentViewId(): Int {
        return R.layout.activity_back_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rv_point_orders).layoutManager = LinearLayoutManager(this)
        // Starts with no data; changeObserver fills it once the first page arrives.
        backOrderAdapter = BackOrderAdapter(null)
        findViewById<RecyclerView>(R.id.rv_point_orders).adapter = backOrderAdapter
        findViewById<TextView>(R.id.tv_title).text = "退款/售后"
        // Handles taps on an item's child views; the clicked record decides which screen opens or
        // which toast shows.
        backOrderAdapter.setOnItemChildClickListener { adapter, view, position ->
            val info = adapter?.getItem(position) as Record
            when (view.id) {
                R.id.rl_back_order_item -> {
                    // For platform 500, jumpStatus 100 opens the after-sales request form and 200
                    // opens the after-sales details. 300, 400 and 700 only show a toast, and any
                    // other value does nothing.
                    if (info.platform == 500) {
                        when (info.jumpStatus) {
                            100 -> {
                                //申请售后
                                val intent =
                                    Intent(this@BackOrderActivity, RequestOrderAfterMarket::class.java)
                                intent.putExtra("orderId", info.id)
                                startActivity(intent)
                            }
                            200 -> {
                                //售后详情
                                if (info.orderRefundId != null && info.refundState != 101 && info.refundState != 201) {
                                    val intent =
                                        Intent(
                                            this@BackOrderActivity,
                                            RequestAfterMarketSuccessActivity::class.java
                                        )
                                    intent.putExtra("type", 1)
                                    intent.putExtra("orderId", info.id)
                                    startActivity(intent)
                                } else if (info.exchangeId != null && info.exchangeState != 100 && info.exchangeState != -100 && info.exchangeState != -200) {
                                    val intent =
                                        Intent(
                                            this@BackOrderActivity,
                                            RequestAfterMarketSuccessActivity::class.java
                                        )
                                    intent.putExtra("type", 2)
                                    intent.putExtra("orderId", info.id)
                                    startActivity(intent)
                                }
                            }
                            300, 400 -> {
                                BoxLifeToast.info("售后处理中，请耐心等待")
                            }
                            700 -> {
                                BoxLifeToast.info("已超过售后时间")
                            }
                        }
                    } else if (info.platform == 400) {
                        // Platform 400 records with jumpStatus 0 open the request form only when
                        // state is 400, 500 or 600. Any other jumpStatus uses the same codes as
                        // platform 500, except that 200 always opens exchange details (type 2)
                        // without checking refund or exchange state. Records on other platforms
                        // ignore this tap.
                        if (info.jumpStatus == 0) {
                            if (info.state == 400 || info.state == 500 || info.state == 600) {
                                val orderMarketIntent = Intent(
                                    this@BackOrderActivity,
                                    RequestOrderAfterMarket::class.java
                                )
                                orderMarketIntent.putExtra("orderId", info.id)
                                startActivity(orderMarketIntent)
                            }
                        } else {
                            when (info.jumpStatus) {
                                100 -> {
                                    //申请售后
                                    val intent = Intent(this@BackOrderActivity, RequestOrderAfterMarket::class.java)
                                    intent.putExtra("orderId", info.id)
                                    startActivity(intent)
                                }
                                200 -> {
                                    //售后详情
                                    val intent = Intent(this@BackOrderActivity, RequestAfterMarketSuccessActivity::class.java)
                                    intent.putExtra("type", 2)
                                    intent.putExtra("orderId", info.id)
                                    startActivity(intent)
                                }
                                300, 400 -> {
                                    BoxLifeToast.info("售后处理中，请耐心等待")
                                }
                                700 -> {
                                    BoxLifeToast.info("已超过售后时间")
                                }
                            }
                        }
                    }
                }
                //查看售后
                R.id.tv_check_detail -> {
                    // Sends the record's id under the key exchangeId to the exchange screen.
                    startActivity(Bundle().apply {
                        putString("exchangeId", info.id)}, OrderChangeActivity::class.java)
                }
                R.id.tv_gift_box_name -> {
                    if (info.platform == 500) {
                        // Gift-box records first fetch goods details for the stock id at the
                        // stored location, and the route opens only when the response carries a
                        // value. payType maps 300 to 2 and anything else to 1, so a record with
                        // payType 100 is sent with 1.
                        orderVm.getDeviceGoodsDetails(info.stockId, boxLocation.latitude, boxLocation.longitude).observe(
                            this, object : ResponseObserver<GoodsDetailsBean>() {
                                override fun value(value: GoodsDetailsBean?) {
                                    if (value == null) return
                                    ARouter.getInstance().build("/vip/GifBoxDetailActivity")
                                        .withString("deviceId", value.deviceId)
                                        .withString("goodsId", value.goodsId)
                                        .withString("boxLocation", value.marketName)
                                        .withInt("payType", if (info.payType == 300) 2 else 1)
                                        .navigation()
                                }
                            })
                    } else if (info.platform == 200) {
                        // Opens the mall VIP home for the record's market, wrapping marketId in
                        // MallVIPData with 0 and an empty string for the other fields.
                        ARouter.getInstance()
                            .build("/vip/MallVIPHomeActivity").apply {
                                withSerializable(
                                    "MallVIPData",
                                    MallVIPData(0, info.marketId, "")
                                )
                            }.navigation()
                    } else if (info.platform == 400) {
                        // Saves a flag through AppConfig before going to the main activity, then
                        // finishes this screen so it is not left on the back stack.
                        AppConfig.saveBackPointShop(true)
                        ARouter.getInstance().build("/main/MainActivity").navigation()
                        finish()
                    }
                }
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With mTotalPage 3, load-more from page 3 marks the list as having no more data
                // and sends no request; from page 2 it requests page 3.
                if (offsetPage >= mTotalPage) {
                    findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
                } else {
                    offsetPage++
                    loadData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh always restarts at page 1, which tells changeObserver to replace the
                // rows rather than append.
                offsetPage = 1
                loadData()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads from the first page after returning
        // from another screen.
        offsetPage = 1
        loadData()
    }

    override fun loadData() {
        // Requests the current offsetPage; the response, any failure and the completion all go to
        // changeObserver.
        orderVm.getListOrderRefund(offsetPage).observe(this, changeObserver)
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }

    /**
     * Built once with the activity and reused by every page request, so it reads offsetPage at
     * delivery time to choose between replacing and appending.
     */
    val changeObserver: ResponseObserver<PointOrderBean> = object : ResponseObserver<PointOrderBean>() {
        override fun value(value: PointOrderBean?) {
            // A null body or a null record list leaves the adapter and view state unchanged; a
            // null body also keeps the previous mTotalPage.
            if (value == null) return
            mTotalPage = value.pages
            val list: List<Record>? = value.records
            if (list == null) return
            if (offsetPage == 1) {
                // An empty first page only switches to the empty state; the adapter's existing
                // rows are not cleared.
                if (list.isEmpty()) {
                    findViewById<MultiStateView>(R.id.msv_point_order_us).setViewState(MultiStateView.ViewState.EMPTY)
                } else {
                    backOrderAdapter.setNewData(list)
                    findViewById<MultiStateView>(R.id.msv_point_order_us).setViewState(MultiStateView.ViewState.CONTENT)
                }
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            } else {
                // Later pages are appended after the rows already shown.
                backOrderAdapter.addData(list)
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
        }

        override fun failed() {
            // Undoes the increment from onLoadMore: if page 2 fails, offsetPage returns to 1 and
            // the next load-more asks for page 2 again. A failed page 1 keeps offsetPage at 1.
            if (offsetPage > 1) offsetPage--
        }

        override fun onCompleted() {
            // Stops the refresh and load-more indicators whatever the outcome, including null or
            // failed responses.
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
    }
}
