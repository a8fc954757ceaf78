/*
 * Shows the markets of one bloc for the current location, with a city menu on the left and a
 * market list on the right. initData reads blocId, and initView wires both lists and the click
 * handlers. onStart then either requests the market list or shows the error state. Each response
 * refills marketList in place and hands it to marketAdapter. The open-location button leads to the
 * permission settings, and when that screen returns, the list reloads on the next location fix.
 */
package com.sylevan.yhmalls.module_vip

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.tools.SPUtils
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.util.bd.BDLocationManager
import com.sylevan.yhmalls.baselib.util.bd.BoxLocationListener
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_vip.bean.MarketListByBlocBean
import com.sylevan.yhmalls.module_vip.mall.MallVIPHomeAct
import com.yanzhenjie.permission.AndPermission

import kotlinx.android.synthetic.main.vip_activity_market_list.*

class MarketListActivity: BaseActivity() {
    lateinit var  marketCityAdapter:MarketCityAdapter
    lateinit var  marketAdapter:MarketListAdapter
    val vipHomeVM = VIPHomeVM()
    // This is the list handed to marketAdapter and the one that clicks index into; the observer
    // refills this same instance rather than replacing it.
    var marketList= mutableListOf<MarketListByBlocBean>()
    var marketCityList= mutableListOf<String>()
    lateinit var blocId:String

    override fun contentViewId(): Int = R.layout.vip_activity_market_list
    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(this)
        bt_open_location.setOnClickListener(this)
        ll_search.setOnClickListener(this)
        //省市菜单
        val llLeft =  LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)
        recyclerview_left_menu_city.layoutManager = llLeft
        // The city menu gets a single fixed entry and no click handler, so it never filters the
        // market list.
        marketCityList.add("上海市")
        marketCityAdapter = MarketCityAdapter(this, R.layout.vip_layout_market_city_list, marketCityList)
        recyclerview_left_menu_city.adapter = marketCityAdapter
        //右边集市菜单
        val llRight =  LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)
        rcv_child_market_list.layoutManager = llRight
        marketAdapter = MarketListAdapter(this, R.layout.vip_layout_market_list, marketList)
        rcv_child_market_list.adapter = marketAdapter
        //列表点击事件
        marketAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                // Only a giftArkFlag of 1 opens the mall page, passing marketId as a string inside
                // MallVIPData; any other value, 0 included, shows a toast. The position indexes
                // marketList directly.
                if (marketList[position].giftArkFlag==1){
                        val mBundle = Bundle()
                        mBundle.putSerializable("MallVIPData", MallVIPData(0,
                            marketList[position].marketId.toString(), ""))
                        startActivity(mBundle, MallVIPHomeAct::class.java)
                }else BoxLifeToast.info("正在建设中")
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        intent?.let {
            blocId=it.getStringExtra("blocId")!!
        }
    }

    /**
     * 按当前定位加载集市列表数据
     */
    fun loadCityData() {
        // Sends blocId, whatever coordinates BaseApplication.boxLocation holds at call time, and
        // an empty keyword; the answer goes to marketListObserver for as long as this activity's
        // lifecycle allows.
        vipHomeVM.getMarketListByBloc(blocId,BaseApplication.boxLocation.latitude,
            BaseApplication.boxLocation.longitude,"").observe(this, marketListObserver)
    }

    private val marketListObserver = object : NewResponseObserver<List<MarketListByBlocBean>>() {
        override fun value(value: BaseResponse<List<MarketListByBlocBean>>) {
            // Null data changes nothing, so the list and the status view keep their state; any
            // non-null list, even an empty one, switches the view to CONTENT.
            value.data?.let {
                marketList.clear()
                marketList.addAll(it)
                msv_market_list_status.setViewState(MultiStateView.ViewState.CONTENT)
                marketAdapter.setDatas(marketList)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Both the stored isLocationGranted flag and both runtime location permissions must hold,
        // or the error state shows and no request goes out; since this runs on every onStart,
        // coming back to the screen reloads the list.
        if (SPUtils.getInstance().getBoolean("isLocationGranted")&&
            AndPermission.hasPermissions(this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )){
            loadCityData()
        } else msv_market_list_status.setViewState(MultiStateView.ViewState.ERROR)
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.ll_search -> {
                val mBundle = Bundle()
                mBundle.putString("blocId", blocId)
                startActivity(mBundle, MarketSearchActivity::class.java)
            }
            R.id.bt_open_location -> AndPermission.with(this)
                .runtime()
                .setting()
                .start(1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any result repeats this permission test; without the
        // permissions nothing happens and the error state stays.
        if (AndPermission.hasPermissions(this,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)){
            BDLocationManager.getInstance().registerListener(object : BoxLocationListener() {
                override fun onLocationListener(location: BoxLocation) {
                    // Removes itself at the first fix, as BaseActivity's listener does, so a later
                    // return adds no second listener and none outlives the screen.
                    BDLocationManager.getInstance().stopLocation(this)
                    //定位成功
                    if (SPUtils.getInstance().getBoolean("isLocationGranted")) {
                        // Clears the error view before the reload answers, and only when the
                        // stored flag is also set.
                        msv_market_list_status.setViewState(MultiStateView.ViewState.CONTENT)
                        loadCityData()
                    }
                }
            })
        }
    }
}
