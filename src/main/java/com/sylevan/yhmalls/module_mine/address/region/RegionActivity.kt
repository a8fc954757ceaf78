/*
 * Lets the user choose a region one level per screen. Each instance loads the children of the ID
 * it was started with through RegionVm and lists them with RegionAdapter. A tap on a row either
 * starts a new instance for the next level, carrying the names picked so far in the extras, or
 * posts a RegionEvent on EventBus at the last level. Each screen finishes after acting, so going
 * back skips the earlier levels.
 */
package com.sylevan.yhmalls.module_mine.address.region

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.RegionAllInfo
import com.sylevan.yhmalls.baselib.bean.RegionInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.event.RegionEvent
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_mine.R
import kotlinx.android.synthetic.main.activity_region.*
import org.greenrobot.eventbus.EventBus

class RegionActivity : BaseActivity() {
    private lateinit var regionAdapter: RegionAdapter
    private lateinit var mRegionVm: RegionVm
    private val regionList = mutableListOf<RegionInfo>()
    /**
     * Parent ID to load. initData replaces it with the REGION_ID extra, which falls back to 0 when
     * absent.
     */
    private var mRegionID: Long = 1L
    /**
     * Names picked on earlier levels. It stays null when no REGION_INFO extra is given or the cast
     * fails.
     */
    private var mRegionAllInfo: RegionAllInfo? = null
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mRegionVm = ViewModelProvider(this).get(RegionVm::class.java)
        val intent = intent
        if (intent != null) {
            mRegionID = intent.getLongExtra("REGION_ID",0)
            mRegionAllInfo = intent.getSerializableExtra("REGION_INFO") as? RegionAllInfo
        }
    }
    override fun contentViewId(): Int {
        return R.layout.activity_region
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener {
            finish()
        }
        recyclerview.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        regionAdapter = RegionAdapter(regionList)
        recyclerview.adapter = regionAdapter
        // The row position indexes regionList directly, because the adapter was built over that
        // same list.
        regionAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                val regionInfo = regionList[position]
                // Only types 200, 300 and 400 act; a tap on any other type is ignored.
                when (regionInfo.type) {
                    200 -> {
                        //市
                        var bundle = Bundle()
                        bundle.putLong("REGION_ID",regionInfo.id)
                        // The clicked name becomes the province; city and district are still
                        // unknown.
                        bundle.putSerializable("REGION_INFO",RegionAllInfo(regionInfo.name,null,null))
                        startActivity(bundle,RegionActivity::class.java)
                        finish()
                    }
                    300 -> {
                        //区
                        var bundle = Bundle()
                        bundle.putSerializable("REGION_ID",regionInfo.id)
                        // The province is kept from the incoming extras and the clicked name
                        // becomes the city; for example, province X then city Y gives
                        // RegionAllInfo(X, Y, null).
                        bundle.putSerializable("REGION_INFO",RegionAllInfo(mRegionAllInfo?.province,regionInfo.name,null))
                        startActivity(bundle, RegionActivity::class.java)
                        finish()
                    }
                    400 -> {
                        //选择完成
                        mRegionAllInfo?.run {
                            EventBus.getDefault().post(RegionEvent(province,city,regionInfo.name))
                        }
                        finish()
                    }
                }
            }
        })
    }

    override fun loadData() {
        // An ID of 0 is sent as an empty string, any other ID in decimal form, for example 35
        // becomes "35". mRegionVm must already have been set by initData.
        mRegionVm.loadRegionsData(if (mRegionID == 0L) "" else "$mRegionID").observe(this, regionObserver)
    }

    /**
     * Refills regionList in place and switches the MultiStateView: a null or empty list shows
     * EMPTY, a network failure ERROR, and a server error EMPTY after the base handling.
     */
    private val regionObserver = object : ResponseObserver<List<RegionInfo>>() {
        override fun value(value: List<RegionInfo>?) {
            value?.run {
                regionList.clear()
                regionList.addAll(value)
                if (regionList.size == 0) {
                    msv_region.setViewState(MultiStateView.ViewState.EMPTY)
                } else {
                    msv_region.setViewState(MultiStateView.ViewState.CONTENT)
                    regionAdapter.setDatas(regionList)
                }
            }?: kotlin.run {
                msv_region.setViewState(MultiStateView.ViewState.EMPTY)
            }
        }

        override fun netError(msg: String) {
            msv_region.setViewState(MultiStateView.ViewState.ERROR)
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            msv_region.setViewState(MultiStateView.ViewState.EMPTY)
        }

    }
}
