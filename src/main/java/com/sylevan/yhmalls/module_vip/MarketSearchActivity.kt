/*
 * Searches one bloc's markets as the user types, using the same request and row layout as the
 * market list screen. initData reads blocId, and initView sets up the list, its click handling and
 * the input listeners. Each text change sends a request with the current location and the typed
 * keyword. Only responses whose keyword still equals the field reach marketListObserver, which
 * refills marketList in place. The status view starts EMPTY and turns to CONTENT on the first
 * response that carries data.
 */
package com.sylevan.yhmalls.module_vip

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_vip.bean.MarketListByBlocBean
import com.sylevan.yhmalls.module_vip.mall.MallVIPHomeAct

import kotlinx.android.synthetic.main.vip_activity_market_search.*

class MarketSearchActivity: BaseActivity() {
    lateinit var  marketAdapter: MarketListAdapter
    val vipHomeVM = VIPHomeVM()
    var marketList= mutableListOf<MarketListByBlocBean>()
    lateinit var blocId:String

    override fun contentViewId(): Int = R.layout.vip_activity_market_search
    override fun initData(savedInstanceState: Bundle?) {
        intent?.let {
            // A missing blocId extra throws on the !!, and every search request needs this value.
            blocId=it.getStringExtra("blocId")!!
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(this)
        tv_cancel_search_market.setOnClickListener(this)
        val llSearch =  LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)
        rcv_child_market_search.layoutManager = llSearch
        marketAdapter = MarketListAdapter(this, R.layout.vip_layout_market_list, marketList)
        rcv_child_market_search.adapter = marketAdapter
        // Stays EMPTY until a response with non-null data arrives; nothing switches it back, so a
        // later empty result shows CONTENT with no rows.
        msv_market_search_status.setViewState(MultiStateView.ViewState.EMPTY)
        //列表点击事件
        marketAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                // Same rule as the list screen: only giftArkFlag 1 opens the mall page with the
                // marketId, and any other value shows a toast.
                if (marketList[position].giftArkFlag==1){
                    val mBundle = Bundle()
                    mBundle.putSerializable("MallVIPData", MallVIPData(0,
                        marketList[position].marketId.toString(), ""))
                    startActivity(mBundle, MallVIPHomeAct::class.java)
                }else BoxLifeToast.info("正在建设中")
            }
        })
        //搜索输入监听
        tv_search_input.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Every edit sends a new request and observes it. A response only refills the
                    // list if its keyword still matches the field. Clearing the
                    // field still sends a request, with an empty keyword.
                    val keyword = it.toString()
                    vipHomeVM.getMarketListByBloc(blocId,BaseApplication.boxLocation.latitude,
                        BaseApplication.boxLocation.longitude, keyword).observe(this@MarketSearchActivity,
                        Observer<BaseResponse<List<MarketListByBlocBean>>> { response ->
                            if (keyword == tv_search_input.text?.toString()) marketListObserver.onChanged(response)
                        })
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        tv_search_input.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBordUtil.hideSoftKeyboard(tv_search_input)
                // The search key only hides the keyboard and warns on empty text; null text counts
                // as empty through the elvis fallback. Non-empty text needs no request here,
                // because afterTextChanged already sent one, and returning true consumes the
                // action.
                if (tv_search_input.text?.toString()?.let { if(it.isEmpty()) true else false }?:true)
                    BoxLifeToast.warn("请输入搜索内容")
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private val marketListObserver = object : NewResponseObserver<List<MarketListByBlocBean>>() {
        override fun value(value: BaseResponse<List<MarketListByBlocBean>>) {
            // Null data leaves both the list and the status view unchanged.
            value.data?.let {
                marketList.clear()
                marketList.addAll(it)
                msv_market_search_status.setViewState(MultiStateView.ViewState.CONTENT)
                marketAdapter.setDatas(marketList)
            }
        }
    }


    override fun onClickEvent(view: View) {
        when (view.id) {
            // The header back view and the cancel text both close the screen.
            R.id.header_left,R.id.tv_cancel_search_market -> finish()
        }
    }
}
