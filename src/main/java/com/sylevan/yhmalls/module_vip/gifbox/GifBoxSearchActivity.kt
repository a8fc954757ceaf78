/*
 * Searches gift-box markets by name near the stored location, loading 10 results per page through
 * VIPHomeVM and feeding them to GifBoxAdapter through the single deviceListObserve observer. mPage
 * and totalPage are shared among the text watcher, the refresh and load-more handlers, and the
 * observer: callers set mPage before calling load, and the observer reads it to choose between
 * replacing and appending results. load detaches the previous LiveData before observing a new one.
 * Row taps open GifBoxActivity, dial the market or start map navigation.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.DevicesList
import com.sylevan.yhmalls.baselib.bean.GetDevicesBean
import com.sylevan.yhmalls.baselib.bean.Record
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.location.MapDialog
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.VIPHomeVM
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.vip_activity_gifbox_search.*

class GifBoxSearchActivity :BaseActivity() {

    // This one observer serves every request. It reads mPage when a result arrives, not when the
    // request was sent.
    val deviceListObserve: ResponseObserver<DevicesList> = object : ResponseObserver<DevicesList>() {
        override fun value(value: DevicesList?) {
            if (value == null) return
            // The pages count from each response sets the limit that onLoadMore checks.
            totalPage = value.pages

            // Any empty page, including a later one, switches to the EMPTY view and leaves the
            // adapter's data untouched.
            if (value.records.isEmpty()) {
                msv_gif_box_seach.setViewState(MultiStateView.ViewState.EMPTY)
                return
            }

            // Page 1 replaces the list, and any later page is appended to it.
            if (mPage == 1) {
                gifBoxAdapter.setNewData(value.records)
            } else {
                gifBoxAdapter.addData(value.records)
            }
            msv_gif_box_seach.setViewState(MultiStateView.ViewState.CONTENT)
        }

        override fun failed() {
            // A failed load-more rolls mPage back, so the next load-more asks for the same page
            // again; page 1 is never decremented.
            if (mPage > 1) mPage--
        }
    }


    val mVipHomeVM = VIPHomeVM()

    val gifBoxAdapter = GifBoxAdapter(null)

    // mPage is a 1-based page index that load sends as offsetPage.
    var mPage = 1

    // totalPage starts at 1, so load-more reports no more data until a response raises this value.
    var totalPage = 1

    // Keeps the last request's LiveData so that load can remove its observers before starting a
    // new request.
    private var listLiveData: LiveData<*>? = null
    override fun contentViewId(): Int = R.layout.vip_activity_gifbox_search

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(this)
        tv_title.text = "迈乐城礼品柜"

        rv_search_detail.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_search_detail.adapter = gifBoxAdapter

        gifBoxAdapter.setOnItemChildClickListener{ adapter, view, position ->
            val data = adapter.getItem(position) as Record
            when (view.id) {
                R.id.tv_git -> {
                    // A market with no devices ignores the tap, which keeps the [0] lookups below
                    // in range.
                    if (data.marketdeviceInfos.isEmpty()) return@setOnItemChildClickListener
                    val bundle = Bundle().apply {
                        // map is used only for its side effect: it copies the market's
                        // coordinates, scores and distance onto every device before the list is
                        // parcelled.
                        data.marketdeviceInfos.map { it.latitude = data.latitude; it.longitude = data.longitude;it.boxScore=data.boxScore;it.businessScore = data.businessScore;it.distance = data.distance}
                        putParcelableArrayList("deviceId", data.marketdeviceInfos)
                        putString("businessId",data.marketId)
                        // Expects at least one device; an empty marketdeviceInfos is skipped above.
                        putString("deviceAddress",data.marketdeviceInfos[0].deviceAddress)
                        putDouble("latitude", data.latitude)
                        putDouble("longitude",data.longitude)
                        // gif_box_info carries the same first-device address as deviceAddress.
                        putSerializable("gif_box_info",data.marketdeviceInfos[0].deviceAddress)
                        putInt("boxScore",data.boxScore)
                        putInt("businessScore",data.businessScore)
                    }
                    startActivity(bundle,GifBoxActivity::class.java)
                }
                R.id.tv_tel -> {// 拨打电话
                    // The number is dialled only after CALL_PHONE is granted at runtime; a denial
                    // shows an error toast instead.
                    AndPermission.with(this@GifBoxSearchActivity)
                            .runtime()
                            .permission(Permission.CALL_PHONE)
                            .onDenied {
                                BoxLifeToast.error("申请打电话权限失败")
                            }.onGranted {
                                AppUtil.dial(data.phone)
                            }.start()
                }
                R.id.tv_d_h -> {// 导航
                    MapDialog.loadMapComp(this@GifBoxSearchActivity,data.latitude,data.longitude,data.marketAddress)
                }
            }
        }

        tv_search_input.addTextChangedListener(object : TextWatcher {
            // Each non-empty edit reloads page 1 as a live search. Clearing the text empties the
            // list locally without sending a request.
            override fun afterTextChanged(s: Editable?) {

                s?.let {
                    if (it.toString().isEmpty()) {
                        gifBoxAdapter.setNewData(null)
                    } else { //  实时搜索
                        // a new keyword starts again from the first page
                        mPage = 1
                        load()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        tv_search_input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search key only hides the keyboard and warns on empty input, because the
                // text watcher has already started the load. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBordUtil.hideSoftKeyboard(tv_search_input)
                    tv_search_input.text?.toString()?.let {
                        if (it.isEmpty()) {
                            BoxLifeToast.warn("请输入搜索内容")
                        }
                    } ?: run {
                        BoxLifeToast.warn("请输入搜索内容")
                    }

                    return true
                }
                return false
            }
        })

        // 监听刷新加载
        smartLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                load()
                // The refresh indicator stops as soon as the request starts, not when its response
                // arrives.
                smartLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With totalPage 3, mPage 3 ends with no more data, while mPage 2 becomes 3 and
                // loads.
                if (mPage >= totalPage) {
                    smartLayout.finishLoadMoreWithNoMoreData()
                    return
                }
                mPage++
                load()
                smartLayout.finishLoadMore()
            }
        })
    }

    override fun loadData() {
        load()
    }

    fun load() {
        // A null city falls back to "上海市", while the stored coordinates are always sent.
        val location = BaseApplication.getBoxLocation()
        // Removing this activity's observers from the old LiveData means a late response to an
        // earlier keyword or page cannot also reach deviceListObserve.
        listLiveData?.removeObservers(this)
        mVipHomeVM.getMarketdeviceList(GetDevicesBean(
                cityName = location.city ?:"上海市",
                lat = location.latitude,
                lng = location.longitude,
                marketName = tv_search_input.text.toString().trim(),
                marketId = "",
                offsetPage = mPage,
                pageSize = 10
        )).also { listLiveData = it }.observe(this, deviceListObserve)
    }
    // Only the back header is handled; other clicks routed here are ignored.
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // 键盘是否在输出状态
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(tv_search_input)
        }
        super.onDestroy()
    }
}
