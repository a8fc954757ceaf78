/*
 * Runs a store search inside one market, whose id comes from the launching intent. Each change to
 * the input text calls load(), which asks HomeMallVM for matches and passes them through
 * searchObserve into searchAdapter. Tapping a match puts its name in the input, switches the list
 * to arriveGoodsAdapter and fills it through loadChild() and shopObserve. The same tap also opens
 * the shop page through ARouter. Both observers drive the one MultiStateView, and mSearchLiveData
 * keeps track of the current search stream so that older responses can be detached.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.SearchMarketAdapter
import com.sylevan.yhmalls.baselib.adapter.SearchMarketChildAdapter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.SearchMarketBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.HomeSearchBean
import com.sylevan.yhmalls.module_home.business.mall.home.HomeMallVM
import kotlinx.android.synthetic.main.activity_mall_search.*

class MarketSearchActivity : BaseActivity() {

    private lateinit var boxLocation: BoxLocation
    // load() and loadChild() both send the same kind of request through this view model. They
    // differ only in which observer gets the result.
    private val homeMallVM = HomeMallVM()
    private lateinit var searchAdapter: SearchMarketAdapter
    private lateinit var arriveGoodsAdapter: SearchMarketChildAdapter
    // Holds the name of the most recently tapped search result. It is copied into the input box.
    private var name = ""
    private var marketId = ""

    override fun contentViewId() = R.layout.activity_mall_search

    override fun initView(savedInstanceState: Bundle?) {
            findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
            findViewById<ImageView>(R.id.iv_delete_black).setOnClickListener(ClickProxy(this))
            rv_search_data.layoutManager = LinearLayoutManager(this@MarketSearchActivity,LinearLayoutManager.VERTICAL,false)
            searchAdapter = SearchMarketAdapter(null)
            arriveGoodsAdapter =  SearchMarketChildAdapter(null)
            // This id scopes every search request. If the extras are present but the key is
            // absent, the default gives an empty string.
            marketId = intent.extras?.getString("MarketId","")!!
        rv_search_data.adapter = searchAdapter
            boxLocation = BaseApplication.getBoxLocation()

            tv_search_input.addTextChangedListener(searchTextWatcher)
            tv_search_input.hint = "搜索店铺"
            // The keyboard search key does not start a search itself, because typing already
            // triggers load(). The key only hides the keyboard and warns when the input is empty.
            // Returning true consumes the action.
            tv_search_input.setOnEditorActionListener(object  : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if  (actionId ==   EditorInfo.IME_ACTION_SEARCH){
                        KeyBordUtil.hideSoftKeyboard(tv_search_input)
                        val searchTxt = tv_search_input.text
                        if (searchTxt != null) {
                            if (searchTxt.toString().isEmpty()) {
                                BoxLifeToast.warn("请输入搜索内容")
                            }
                        } else {
                            BoxLifeToast.warn("请输入搜索内容")
                        }
                        return true
                    }
                    return false
                }

            })
        // The order here matters. setText fires afterTextChanged at once, and that sets
        // searchAdapter and calls load(). The switch to arriveGoodsAdapter on the next lines must
        // come after it, or the watcher would switch the list back.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as SearchMarketBean
            name = bean.name
            tv_search_input.setText(name)
            rv_search_data.adapter = arriveGoodsAdapter
            loadChild()
            ARouter.getInstance()
                .build("/home/HomeShopActivity")
                .withLong("SHOP_ID_KEY",bean.id.toLong())
                .navigation()
        }
        arriveGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as SearchMarketBean

        }


    }

    // Every edit runs afterTextChanged, so each keystroke sends a new request.
    val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Empty text detaches the pending search observer, so a late reply cannot refill the list.
        // It then clears both lists. Non-empty text puts the search list back and queries again.
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (it.toString().isEmpty()) {
                    mSearchLiveData?.removeObservers(this@MarketSearchActivity)
                    searchAdapter.setNewData(null)
                    arriveGoodsAdapter.setNewData(null)
                    return@let
                }
                rv_search_data.adapter = searchAdapter
                load()
            }
        }
    }

    // A null value changes nothing. An empty list shows the EMPTY state but leaves the adapter's
    // old rows as they were.
    val searchObserve = object : ResponseObserver<List<SearchMarketBean>>() {
        override fun value(value: List<SearchMarketBean>?) {
            value?.let {
                if (it.isEmpty()) {

                    findViewById<MultiStateView>(R.id.msv_shop)
                        .setViewState(MultiStateView.ViewState.EMPTY)
                    return@let
                }
                searchAdapter.setNewData(it)
                findViewById<MultiStateView>(R.id.msv_shop)
                    .setViewState(MultiStateView.ViewState.CONTENT)
            }
        }

        override fun onCompleted() {
            super.onCompleted()
        }
    }
    // This mirrors searchObserve but fills the child adapter that is shown after a result is
    // tapped.
    val shopObserve = object : ResponseObserver<List<SearchMarketBean>>() {
        override fun value(value: List<SearchMarketBean>?) {
            value?.let {
                if (it.isEmpty()) {
                    findViewById<MultiStateView>(R.id.msv_shop)
                        .setViewState(MultiStateView.ViewState.EMPTY)
                    return@let
                }
                arriveGoodsAdapter.setNewData(it)
                findViewById<MultiStateView>(R.id.msv_shop)
                    .setViewState(MultiStateView.ViewState.CONTENT)
            }
        }
    }
    // The LiveData here is not stored in mSearchLiveData. As a result, load() and the empty-text
    // branch never remove shopObserve from it.
    fun loadChild() {
        val searchTxt = tv_search_input.text.toString().trim()
        homeMallVM.getMarketSearch(HomeSearchBean(marketId,searchTxt, 1))
            .observe(this, shopObserve)
    }
    // Holds the most recent search LiveData so that its observer can be removed before a new query
    // or when the text is cleared.
    private var mSearchLiveData: LiveData<*>? = null
    // Removing the old observer first means only the newest query reaches searchObserve. For
    // example, typing "ab" right after "a" drops the observer on the "a" request, so a slow reply
    // to "a" cannot overwrite the results for "ab".
    fun load() {
        mSearchLiveData?.removeObservers(this@MarketSearchActivity)
        val searchTxt = tv_search_input.text.toString().trim()
        homeMallVM.getMarketSearch(HomeSearchBean(marketId,searchTxt, 1))
            .also { mSearchLiveData = it }
            .observe(this, searchObserve)
    }



    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            // Clearing the text goes through the watcher's empty branch, which also empties both
            // lists.
            R.id.iv_delete_black -> tv_search_input.setText("")

        }
    }

    // The keyboard is hidden before super.onDestroy(), while tv_search_input is still available.
    override fun onDestroy() {
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(tv_search_input)
        }
        super.onDestroy()
    }
}
