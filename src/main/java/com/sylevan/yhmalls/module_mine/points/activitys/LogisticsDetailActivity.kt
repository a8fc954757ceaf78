/*
 * Shows the shipment tracking for one order. The order id from the launching intent is passed to
 * PointVm.loadLogisticsInfo, and the observed response fills the carrier name, the tracking number
 * and a vertical list of tracking entries. The list and its adapter are created with the activity,
 * and each response replaces the list's contents and hands the list back to the adapter.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.adapter.LogisticsAdapter
import com.sylevan.yhmalls.module_mine.points.bean.LogisticsInfoBean
import com.sylevan.yhmalls.module_mine.points.bean.SfLogisticsInfoRes
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import kotlinx.android.synthetic.main.activity_logistics_detail.*

class LogisticsDetailActivity : BaseActivity() {
    // Set only in initData, and loadData reads it, so initData must run before loadData or the
    // lateinit access throws.
    lateinit var orderId: String
    var logisticsList: MutableList<SfLogisticsInfoRes> = ArrayList()
    val logisticsAdapter: LogisticsAdapter
    private var pointVm = PointVm()
    // Init blocks and property initializers run in declaration order, so logisticsList already
    // holds its empty ArrayList when it is given to the adapter here.
    init {
      logisticsAdapter =  LogisticsAdapter(
            BaseApplication.instance,
            R.layout.item_logistics,
            logisticsList
        )
    }
    override fun contentViewId(): Int {
        return R.layout.activity_logistics_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The extras bundle must carry an "orderId" string, because the !! throws if the bundle or
        // the key is missing.
        orderId = intent.extras?.getString("orderId")!!

    }

    override fun initView(savedInstanceState: Bundle?) {
        logistics_header_left.setOnClickListener(ClickProxy(this))
        tv_logistics_title.text = "物流详情"

        rcv_logistics.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcv_logistics.adapter = logisticsAdapter
    }

    override fun loadData() {
        pointVm.loadLogisticsInfo(orderId).observe(this, logisticsObserver)
    }

    private val logisticsObserver = object : NewResponseObserver<LogisticsInfoBean>() {
        override fun value(value: BaseResponse<LogisticsInfoBean>) {
            // A null data leaves the header texts and the list as they were. Clearing before
            // addAll keeps a repeated response from appending duplicate entries.
            value.data?.let {
                logisticsList.clear()
                logisticsList.addAll(it.sfLogisticsInfoResList)
                tv_logistics_name.text = it.logisticsName
                tv_logistics_num.text = it.logisticsNo
                logisticsAdapter.datas = logisticsList
            }
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.logistics_header_left -> {
                this.finish()
            }

            R.id.iv_copy_logistics ->{

            }
        }
    }
}
