/*
 * Searches malls by name around the stored location and opens the one the user picks. Each
 * non-empty edit of the input runs load(), whose searchObserve either lists the matches in
 * searchAdapter or, for a single match, switches the list to arriveGoodsAdapter and runs
 * loadChild(), whose shopObserve fills it. Both requests read the current input text as the market
 * name. The list swaps between the two adapters, and only the last search LiveData is kept so
 * stale results can be dropped.
 */
package com.sylevan.yhmalls.module_home.business.mall.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.SearchMallAdapter
import com.sylevan.yhmalls.baselib.adapter.SearchMallChildAdapter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.NewMallBean
import com.sylevan.yhmalls.baselib.bean.RecordMall
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.HomeVM
import com.sylevan.yhmalls.module_home.business.mall.bean.MallMarketBean
import kotlinx.android.synthetic.main.activity_mall_search.*

/**
 * 搜索页面
 */
class MallSearchActivity : BaseActivity() {

    // Holds the detailed result list, and its item clicks open the mall page.
    private lateinit var arriveGoodsAdapter: SearchMallChildAdapter
    // Holds the candidate matches, and picking one narrows the list to that name.
    private lateinit var searchAdapter: SearchMallAdapter
    private val homeVM = HomeVM()
    private lateinit var boxLocation: BoxLocation
    private var name: String = ""

    override fun contentViewId(): Int {
        return R.layout.activity_mall_search
    }
    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        iv_delete_black.setOnClickListener(ClickProxy(this))
        rv_search_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        searchAdapter = SearchMallAdapter(null)
        arriveGoodsAdapter = SearchMallChildAdapter(null)
        rv_search_data.adapter = searchAdapter
        // Read once here; both requests take city and coordinates from this snapshot.
        boxLocation = BaseApplication.getBoxLocation()
        tv_search_input.addTextChangedListener(searchTextWatcher)
        tv_search_input.hint = "搜索商场"

        // The search key only hides the keyboard and warns on empty input, since the text watcher
        // has already started the query. Returning true consumes the action.
        tv_search_input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBordUtil.hideSoftKeyboard(tv_search_input)
                if (tv_search_input.text?.toString().isNullOrEmpty()) {
                    BoxLifeToast.warn("请输入搜索内容")
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // setText runs the text watcher at once, so load() is called before the adapter switch
        // below, and loadChild() then fetches the detail list for the chosen name.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            val mall = adapter.getItem(position) as RecordMall
            name = mall.name
            tv_search_input.setText(name)
            rv_search_data.adapter = arriveGoodsAdapter
            loadChild()
        }

        arriveGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            val mall = adapter.getItem(position) as RecordMall
            // The mall id is passed as a string under MALL_KEY.
            ARouter.getInstance().build("/home/HomeMallActivity")
                .withString("MALL_KEY", mall.id.toString()).navigation()
        }
    }


    val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // An empty text, for example after the delete icon clears it, detaches the last search
        // observer and empties both adapters. Any other text sets the list back to the candidates
        // and searches again.
        override fun afterTextChanged(s: Editable?) {
            s ?: return
            if (s.toString().isEmpty()) {
                mSearchLiveData?.removeObservers(this@MallSearchActivity)
                searchAdapter.setNewData(null)
                arriveGoodsAdapter.setNewData(null)
            } else {
                rv_search_data.adapter = searchAdapter
                load()
            }
        }
    }


    // A reported size of 0 shows the empty state. Exactly one record skips the candidate list and
    // goes straight to the detail request. Two or more records fill searchAdapter.
    val searchObserve = object : ResponseObserver<NewMallBean>() {

        override fun value(value: NewMallBean?) {
            value?.let {
                if (it.size == 0) {
                    msv_shop.viewState = MultiStateView.ViewState.EMPTY
                } else {
                    if (it.records.size == 1) {
                        rv_search_data.adapter = arriveGoodsAdapter
                        loadChild()
                    } else {
                        searchAdapter.setNewData(it.records)
                    }
                    msv_shop.viewState = MultiStateView.ViewState.CONTENT
                }
            }
        }

        override fun onCompleted() {
            super.onCompleted()
        }
    }

    // Unlike load(), its LiveData is not stored, so the empty-text branch does not detach
    // shopObserve.
    fun loadChild() {
        homeVM.loadMarketList(
            MallMarketBean(
                cityName = boxLocation.city ?: "上海市", lng = boxLocation.longitude,
                lat = boxLocation.latitude, countyId = null, tradeId = null,
                marketName = tv_search_input.text.toString().trim(), marketOrderByType = null,
                offsetPage = 1, pageSize = 20, userId = AppUtil.getUserId()
            )
        ).observe(this, shopObserve)
    }

    // The search LiveData currently observed, or null before the first search.
    private var mSearchLiveData: LiveData<*>? = null
    // Drops the observer of the previous search first, so results from an older query can no
    // longer update the list once a newer one has started. Only the first page of 20 is requested.
    fun load() {
        mSearchLiveData?.removeObservers(this@MallSearchActivity)
        homeVM.loadMarketList(
            MallMarketBean(
                cityName = boxLocation.city ?: "上海市", lng = boxLocation.longitude,
                lat = boxLocation.latitude, countyId = null, tradeId = null,
                marketName = tv_search_input.text.toString().trim(), marketOrderByType = null,
                offsetPage = 1, pageSize = 20, userId = AppUtil.getUserId()
            )
        ).also { mSearchLiveData = it }.observe(this, searchObserve)
    }

    // Fills only arriveGoodsAdapter, whether the request came from a single search match or from a
    // tapped candidate.
    val shopObserve = object : ResponseObserver<NewMallBean>() {

        override fun value(value: NewMallBean?) {
            value?.let {
                if (it.size == 0) {
                    msv_shop.viewState = MultiStateView.ViewState.EMPTY
                } else {
                    arriveGoodsAdapter.setNewData(it.records)
                    msv_shop.viewState = MultiStateView.ViewState.CONTENT
                }
            }
        }
    }

    // Hides the keyboard while the input view still exists, before the base teardown runs.
    override fun onDestroy() {
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(tv_search_input)
        }
        super.onDestroy()
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            // Clearing the text goes through the watcher's empty branch, which resets both lists.
            R.id.iv_delete_black -> tv_search_input.setText("")
        }
    }
}
