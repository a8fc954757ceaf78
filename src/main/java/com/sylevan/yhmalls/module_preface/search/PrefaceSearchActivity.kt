/*
 * Search screen for preface articles. Each nonempty edit of the input runs load(), which queries
 * suggestions by city, coordinates and text and shows them through searchAdapter. Picking a
 * suggestion puts its title in the input, switches the shared RecyclerView to resultAdapter and
 * runs loadChild for type-1 results; picking a result opens the detail route with its id. Clearing
 * the text drops the suggestion observer and empties both adapters. mSearchLiveData holds the
 * latest suggestion LiveData, so each new query first detaches the previous one.
 */
package com.sylevan.yhmalls.module_preface.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.adapter.SearchPrefaceAdapter
import com.sylevan.yhmalls.baselib.adapter.SearchPrefaceChildAdapter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.SearchPrefaceBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_preface.R
import kotlinx.android.synthetic.main.activity_search_preface.*

class PrefaceSearchActivity : BaseActivity() {

    private val prefaceSearchVM = PrefaceSearchVM()
    private lateinit var searchAdapter: SearchPrefaceAdapter
    private lateinit var resultAdapter: SearchPrefaceChildAdapter
    private lateinit var boxLocation: BoxLocation
    // Holds the title of the last picked suggestion, which is then written into the input.
    private var name = ""

    override fun contentViewId(): Int {
        return R.layout.activity_search_preface
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        iv_delete_black.setOnClickListener(ClickProxy(this))

        rv_search_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Both adapters start empty and share one RecyclerView. searchAdapter holds suggestions;
        // resultAdapter holds results for a picked suggestion.
        searchAdapter = SearchPrefaceAdapter(null)
        resultAdapter = SearchPrefaceChildAdapter(null)
        rv_search_data.adapter = searchAdapter
        // The location is read once here, so load() keeps using these coordinates even if the
        // device location changes later.
        boxLocation = BaseApplication.getBoxLocation()

        tv_search_input.addTextChangedListener(searchTextWatcher)
        tv_search_input.hint = "搜索前沿"
        // The search key only hides the keyboard and warns when the input is empty; it starts no
        // query itself, because queries come from the text watcher. Returning true consumes the
        // action.
        tv_search_input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBordUtil.hideSoftKeyboard(tv_search_input)
                //处理事件
                if (tv_search_input.getText() == null || tv_search_input.getText().toString().isEmpty()) {
                    BoxLifeToast.warn("请输入搜索内容")
                }
                return@setOnEditorActionListener true
            }
            false
        }

        searchAdapter.setOnItemClickListener { adapter, _, position ->
            val searchBean = adapter.getItem(position) as SearchPrefaceBean
            name = searchBean.title
            // setText runs afterTextChanged at once, which switches back to searchAdapter and
            // calls load(). So the swap to resultAdapter has to come after it, or it would be
            // undone.
            tv_search_input.setText(name)
            rv_search_data.adapter = resultAdapter
            loadChild()
        }
        resultAdapter.setOnItemClickListener { adapter, _, position ->
            val searchBean = adapter.getItem(position) as SearchPrefaceBean
            // The route path and extra key must match what the detail screen registers and reads,
            // or navigation fails or the id is lost.
            ARouter.getInstance().build("/preface/PrefaceDetailActivity")
                .withLong("PREFACE_ID_KEY",searchBean.id).navigation()
        }

    }

    val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                return
            }
            // Clearing the input detaches only the suggestion LiveData; both lists are emptied,
            // and msv_shop keeps its last state.
            if (s.toString().isEmpty()) {
                mSearchLiveData?.removeObservers(this@PrefaceSearchActivity)
                searchAdapter.setNewData(null)
                resultAdapter.setNewData(null)
                return
            }
            // This also fires for the setText done when a suggestion is picked, so any nonempty
            // edit returns to the suggestion list and starts a new query.
            rv_search_data.adapter = searchAdapter
            load()
        }

    }

    // A null value changes nothing. An empty list only switches msv_shop to EMPTY without clearing
    // searchAdapter, so the old suggestions stay behind that state. A nonempty list replaces the
    // suggestions and shows CONTENT.
    val searchObserve = object : ResponseObserver<List<SearchPrefaceBean>>() {
        override fun value(value: List<SearchPrefaceBean>?) {
            if (value != null) {
                if (value.isEmpty()) {
                    msv_shop.viewState = MultiStateView.ViewState.EMPTY
                    return
                }
                searchAdapter.setNewData(value)
                msv_shop.viewState = MultiStateView.ViewState.CONTENT
            }
        }

        override fun onCompleted() {
            super.onCompleted()
        }
    }

    // Uses the same rules as searchObserve, but for resultAdapter.
    val resultObserver = object : ResponseObserver<List<SearchPrefaceBean>>() {
        override fun value(value: List<SearchPrefaceBean>?) {
            if (value != null) {
                if (value.isEmpty()) {
                    msv_shop.viewState = MultiStateView.ViewState.EMPTY
                    return
                }
                resultAdapter.setNewData(value)
                msv_shop.viewState = MultiStateView.ViewState.CONTENT
            }
        }
    }

    // Searches with the trimmed input and type 1. The returned LiveData is not stored in
    // mSearchLiveData, so neither load() nor clearing the input detaches it, and each call adds
    // another observation.
    fun loadChild() {
        prefaceSearchVM.articleSearch(tv_search_input.text.toString().trim(), 1)
            .observe(this, resultObserver)
    }

    private var mSearchLiveData: LiveData<*>? = null
    // Removing the previous LiveData's observers first means a late reply to an older query can no
    // longer replace newer suggestions. A null city falls back to the fixed city name.
    fun load() {
        mSearchLiveData?.removeObservers(this@PrefaceSearchActivity)
        prefaceSearchVM.articleSearch(
            boxLocation.city ?: "上海市",
            boxLocation.latitude,
            boxLocation.longitude,
            tv_search_input.text.toString().trim()
        ).also { mSearchLiveData = it }.observe(this, searchObserve)
    }

    override fun onDestroy() {
        // The keyboard is hidden only if it is showing, and this happens before super.onDestroy
        // while tv_search_input is still usable.
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(tv_search_input)
        }
        super.onDestroy()
    }

    override fun onClickEvent(view: View) {
        // header_left closes the screen and iv_delete_black clears the search text; other clicks do nothing.
        when (view.id) {
            R.id.header_left -> finish()
            R.id.iv_delete_black -> tv_search_input.setText("")
            else -> {
            }
        }
    }
}
