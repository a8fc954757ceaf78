/*
 * Shows a paged list of parking entries for one mall, lets the user delete an entry, and opens
 * parking history or the add-plate screen. The mall id read from the intent goes with every list
 * request and is passed on to the add-plate screen. Refresh, load-more and onResume set mPage and
 * call load(), which requests that page. The observe callback then records the server's page count
 * and either replaces or appends adapter data. A failed request steps mPage back so the same page
 * is requested again.
 */
package com.sylevan.yhmalls.module_vip.mall

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.OriginResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.mall.adapter.PlaceParkingAdapter
import com.sylevan.yhmalls.module_vip.mall.bean.PlaceParkingBaen
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.vip_activity_place_parking.*

/**
 * 智慧停车 车辆停车服务类
 */
class PlaceParkingActivity : BaseActivity() {

    val mallVIPVM = MallVIPVM()
    private lateinit var parkingAdapter: PlaceParkingAdapter
    // Page currently requested; 1 means the list is replaced rather than appended.
    private var mPage = 1
    // Page count from the last response, checked before load-more asks for the next page.
    private var totalPage = 1
    private var mall_id = ""

    override fun contentViewId(): Int = R.layout.vip_activity_place_parking

    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text = "智慧停车"
        header_right.text = "停车记录"
        header_right.setOnClickListener(ClickProxy(this))
        header_left.setOnClickListener(ClickProxy(this))
        bt_add_plate_number.setOnClickListener(ClickProxy(this))
        // Requires extras on the launching intent; if they are missing, the !! throws.
        mall_id = intent.extras?.getString("MALL_KEY", "")!!
        rc_parking.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        parkingAdapter = PlaceParkingAdapter(null)
        parkingAdapter.setOnItemChildClickListener { adapter, view, position ->
            var item = adapter.getItem(position) as PlaceParkingBaen
            when (view.id) {
                R.id.iv_del_icon -> {
                    // The row leaves the adapter before the delete request is sent, so the list
                    // updates without waiting for the server.
                    parkingAdapter.remove(position)
                    mallVIPVM.delPlaceParking(item.id).observe(this, delCard)
                }
            }
        }
        rc_parking.adapter = parkingAdapter
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                load()
                // The refresh indicator closes as soon as the request starts, not when data
                // arrives.
                smartRefreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With mPage 3 and totalPage 3 the footer reports no more data; with mPage 2 it
                // loads page 3.
                if (mPage >= totalPage) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mPage++
                    load()
                    smartRefreshLayout.finishLoadMore()
                }
            }
        })

    }

    val observe = object : OriginResponseObserver<List<PlaceParkingBaen>>() {
        override fun value(value: BaseResponse<List<PlaceParkingBaen>>) {
            // The page field is taken as the total page count even when result is null.
            totalPage = value.page
            value.result?.let {
                // A null result changes nothing; an empty page 1 switches to the empty view.
                if (it.isEmpty() && mPage == 1) {
                    state_view.viewState = MultiStateView.ViewState.EMPTY
                    return
                }
                if (mPage == 1) {
                    parkingAdapter.setNewData(it)
                } else {
                    parkingAdapter.addData(it)
                }
                state_view.viewState = MultiStateView.ViewState.CONTENT
            }
        }

        override fun failed() {
            // Undoes the increment from load-more: a failed page 3 puts mPage back to 2, so the
            // next pull asks for page 3 again.
            if (mPage > 1) mPage--
        }

        override fun onCompleted() {
        }
    }
    val delCard = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            BoxLifeToast.info("操作成功")
        }
    }

    fun load(){
        mallVIPVM.addPlaceParking(mall_id,mPage).observe(this,observe)
    }
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.header_right -> {
                startActivity(ParkingHistoryActivity::class.java)
            }
            R.id.bt_add_plate_number -> {
                var bundle = Bundle()
                bundle.putString("MALL_KEY", mall_id)
                startActivity(bundle,AddPlateNumberActivity::class.java)
            }
        }
    }

    // The list is first loaded here, not in initView, and reloads from page 1 each time the screen
    // comes back, such as after adding a plate.
    override fun onResume() {
        super.onResume()
        mPage = 1
        load()
    }
}
