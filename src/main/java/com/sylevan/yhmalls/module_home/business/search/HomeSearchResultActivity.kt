/*
 * Shows live search results for one search category. Each edit of the input box, and each press of
 * the keyboard's search action, sends the typed text to SearchResultVM.homeSearch along with the
 * stored latitude and longitude. One shared observer watches the returned LiveData. Only the
 * latest request stays observed, because the previous LiveData's observers are removed before a
 * new request starts. Results are copied into searchResultList, the same list the adapter was
 * built on, so the click handler can index it by adapter position to open the screen that matches
 * the clicked row's child view.
 */
package com.sylevan.yhmalls.module_home.business.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.SearchType
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.SearchResult
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandActivity
import com.sylevan.yhmalls.module_home.business.mall.bean.RequestHomeSearchBean
import com.sylevan.yhmalls.module_home.business.mall.home.HomeMallActivity
import com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity
import com.sylevan.yhmalls.module_home.business.search.adapter.SearchResultAdapter
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import kotlinx.android.synthetic.main.activity_search_result.*

/**
 * 搜索结果页
 */
class HomeSearchResultActivity : BaseActivity() {

    private lateinit var mSearchResultVM: SearchResultVM

    private val searchResultList: MutableList<SearchResult> = mutableListOf()

    private lateinit var searchResultAdapter: SearchResultAdapter

    // Location snapshot read once in initData; every request reuses these coordinates.
    private lateinit var mBoxLocation: BoxLocation

    private var searchType: SearchType? = null

    private var mKeyWord: String? = null

    // LiveData of the request currently being observed, kept so its observers can be detached when
    // a newer query starts; it is null after the text changes until a new request is made.
    private var mSearchLiveData: LiveData<*>? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mSearchResultVM = ViewModelProvider(this).get(SearchResultVM::class.java)
        mBoxLocation = BaseApplication.getBoxLocation()
        intent?.let {
            mKeyWord = it.getStringExtra("search_key_word")
            // The launching intent is expected to carry a SearchType extra; if it is missing, this
            // non-null cast throws.
            searchType = it.getSerializableExtra("SearchType") as SearchType
        }
    }

    override fun onDestroy() {
        // Hides the soft keyboard before the activity is torn down, and only when it is currently
        // shown.
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(tv_search_input)
        }
        super.onDestroy()
    }

    override fun contentViewId(): Int {
        return R.layout.activity_search_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               finish()
            }
        })
        rcv_result.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter receives searchResultList itself, and later results are copied into that
        // same list, which keeps adapter positions and list indices aligned.
        searchResultAdapter = SearchResultAdapter(searchResultList)
        rcv_result.adapter = searchResultAdapter
        searchResultAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View?, position: Int) {
                // The position indexes searchResultList directly, relying on that list holding the
                // rows the adapter shows.
                val data = searchResultList[position]
                // The clicked child view picks the destination: offer rows open merchandise
                // detail, brand rows the brand page, mall rows the mall page and shop rows the
                // shop detail, each with its own bundle keys.
                when (view?.id) {
                    R.id.rlyout_activities -> { //优惠
                        val bundle = Bundle()
                        bundle.putString("MERCHANDISE_DETAIL_KEY",data.id)
                        bundle.putLong("MERCHANDISE_DEL_KEY",data.mainId)
                        startActivity(bundle,MerchandiseDetailActivity::class.java)
                    }
                    R.id.rlyout_brand -> { //品牌
                        val bundle = Bundle()
                        bundle.putString("brand_name",data.name)
                        bundle.putString("brand_Id",data.id)
                        startActivity(bundle,HomeBrandActivity::class.java)
                    }
                    R.id.rlyout_mall -> { //商圈
                        val bundle = Bundle()
                        bundle.putString("MALL_KEY",data.id.toString())
                        startActivity(bundle,HomeMallActivity::class.java)
                    }
                    R.id.rlyout_shop -> { //门店
                        val bundle = Bundle()
                        bundle.putString("SHOP_ID_KEY",data.id)
                        startActivity(bundle,HomeShopDetailActivity::class.java)
                    }
                    else -> {}
                }
            }
        })
        tv_search_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Detaching the previous LiveData first means a slow response to older text cannot
                // overwrite the results for the current text.
                mSearchLiveData?.removeObservers(this@HomeSearchResultActivity)
                mSearchLiveData = null
                if (s != null) {
                    // Empty text sends no request and only switches to the empty state.
                    if (s.toString().isEmpty()) {
                        msv_search.setViewState(MultiStateView.ViewState.EMPTY)
                    } else {
                        // Without a search type, no request is made and the empty state is shown.
                        searchType?.let {
                            val mLiveData = mSearchResultVM.homeSearch(
                                RequestHomeSearchBean(
                                    mBoxLocation.latitude,
                                    mBoxLocation.longitude,
                                    name = s.toString(),
                                    type = it.type
                                )
                            )
                            mSearchLiveData = mLiveData
                            mLiveData.observe(
                                this@HomeSearchResultActivity,
                                searchResultObserver
                            )
                        } ?: msv_search.setViewState(MultiStateView.ViewState.EMPTY)
                    }
                }else{
                    msv_search.setViewState(MultiStateView.ViewState.EMPTY)
                }
            }

        })

        tv_search_input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索
                    KeyBordUtil.hideSoftKeyboard(tv_search_input)
                    tv_search_input.text?.let {
                        if(it.toString().isEmpty()){
                            BoxLifeToast.warn("请输入搜索内容")
                        }else{
                            // Repeats the search for the current text even if the text watcher
                            // already sent it; the previous LiveData is detached first, as in
                            // afterTextChanged.
                            searchType?.let { st ->
                                mSearchLiveData?.removeObservers(this@HomeSearchResultActivity)
                                val mLiveData = mSearchResultVM.homeSearch(
                                    RequestHomeSearchBean(
                                        mBoxLocation.latitude,
                                        mBoxLocation.longitude,
                                        name = it.toString(),
                                        type = st.type
                                    )
                                )
                                mSearchLiveData = mLiveData
                                mLiveData.observe(
                                    this@HomeSearchResultActivity,
                                    searchResultObserver
                                )
                            } ?: msv_search.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    } ?: let {
                        // Reached only when the field's text is null.
                        BoxLifeToast.warn("请输入搜索内容")
                    }
                    // Returning true consumes the search action.
                    return true
                }
                // Other editor actions are not consumed, so their default handling still runs.
                return false
            }
        })

        // This runs after the text watcher is attached, so setting the initial keyword triggers
        // the first search through afterTextChanged; the cursor then moves to the end of the text.
        mKeyWord?.let {
            tv_search_input.setText(it)
            tv_search_input.setSelection(it.length)
        }
    }

    // Property initializers run during construction, so this observer exists before initView can
    // use it. Every request shares it: a null or empty list, a network error or a handled error
    // all show the empty state, while a non-empty list replaces searchResultList's contents.
    private val searchResultObserver = object : ResponseObserver<List<SearchResult>>() {
        override fun value(value: List<SearchResult>?) {
            value?.let {
                if (it.isEmpty()) {
                    msv_search.setViewState(MultiStateView.ViewState.EMPTY)
                } else {
                    msv_search.setViewState(MultiStateView.ViewState.CONTENT)
                    // Clearing and refilling in place keeps the adapter's list reference and the
                    // click handler's indices on the same data.
                    searchResultList.clear()
                    searchResultList.addAll(it)
                    searchResultAdapter.setDatas(searchResultList)
                }
            } ?: kotlin.run {
                msv_search.setViewState(MultiStateView.ViewState.EMPTY)
            }
        }

        override fun netError(msg: String) {
            msv_search.setViewState(MultiStateView.ViewState.EMPTY)
        }

        override fun handleError(code: String, msg: String) {
            // Keeps the base class's handling of the error code and message, then switches to the
            // empty state.
            super.handleError(code, msg)
            msv_search.setViewState(MultiStateView.ViewState.EMPTY)
        }
    }
}
