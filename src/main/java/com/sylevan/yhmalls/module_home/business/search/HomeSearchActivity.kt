/*
 * Runs a search screen whose layout and requests depend on the SearchType read from the intent:
 * hot words, stored history, and live suggestions while the user types. initView, loadData and the
 * text watcher all rely on the searchType, view model, location and history DAO set up in
 * initData. Each text change sends a request, and the observer that receives the response switches
 * between the normal panel (clyout_normal) and the result list (recyclerview_result). Picking a
 * suggestion, hot word or history entry writes to the history DAO and then opens either a detail
 * screen or HomeSearchResultActivity.
 */
package com.sylevan.yhmalls.module_home.business.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.SearchRecordInfo
import com.sylevan.yhmalls.baselib.bean.SearchType
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.db.BoxDBManager
import com.sylevan.yhmalls.baselib.data.db.dao.HomeSearchRecordDao
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.SearchResult
import com.sylevan.yhmalls.module_home.bean.ShopListBean
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandActivity
import com.sylevan.yhmalls.module_home.business.mall.bean.Record
import com.sylevan.yhmalls.module_home.business.mall.bean.RequestHomeSearchBean
import com.sylevan.yhmalls.module_home.business.mall.bean.ShopListInfo
import com.sylevan.yhmalls.module_home.business.mall.home.HomeMallActivity
import com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity
import com.sylevan.yhmalls.module_home.business.search.adapter.HotSearchAdapter
import com.sylevan.yhmalls.module_home.business.search.adapter.LikeSearchWordAdapter
import com.sylevan.yhmalls.module_home.business.search.adapter.SearchRecordAdapter
import com.sylevan.yhmalls.module_home.business.search.adapter.SearchShopListAdapter
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity
import com.sylevan.yhmalls.module_home.business.shop.main.MainShopVM

class HomeSearchActivity : BaseActivity() {

    /**
     * Created with a plain constructor rather than through ViewModelProvider like mHomeSearchVM.
     * It is used only to load shop lists when the search type is 3.
     */
    private val mShopListSearchVM = MainShopVM()
    /**
     * Each of these lists is handed to its adapter at construction and later reassigned to that
     * adapter's datas after being refilled, so the lists are changed in place and never replaced.
     */
    private val hotSearchWordList = mutableListOf<String>()
    private val simpleSearchWordList = mutableListOf<SearchResult>()
    private val searchRecordList = mutableListOf<SearchRecordInfo>()
    private val mShopInfoList = mutableListOf<Record>()
    
    /**
     * When this is null, initView configures nothing, loadData requests nothing, and every text
     * change only shows the normal panel.
     */
    private var searchType: SearchType?= null
    /**
     * Every use goes through a safe call, so when this is null, history reads, writes and deletes
     * are all skipped silently.
     */
    private var homeSearchRecordDao: HomeSearchRecordDao?= null
    private lateinit var hotSearchAdapter: HotSearchAdapter
    private lateinit var likeSearchWordAdapter: LikeSearchWordAdapter
    private lateinit var searchRecordAdapter: SearchRecordAdapter
    private lateinit var searchShopAdapter: SearchShopListAdapter
    private lateinit var mHomeSearchVM: HomeSearchVM
    /**
     * Captured once in initData and used for every general search request, whereas the shop search
     * reads a fresh location on each keystroke.
     */
    private lateinit var mBoxLocation:BoxLocation

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mHomeSearchVM = ViewModelProvider(this).get(HomeSearchVM::class.java)
        intent?.apply {
         // startSearchResultActivity writes the same "SearchType" key back, so the result screen
         // receives the same type.
         searchType = getSerializableExtra("SearchType") as SearchType
        }
        mBoxLocation = BaseApplication.getBoxLocation()
        homeSearchRecordDao = BoxDBManager.instance.getHomeSearchRecordDao()
    }

    override fun contentViewId(): Int {
        return R.layout.activity_home_search
    }

    override fun onDestroy() {
        // Hides the soft keyboard before the activity is torn down, but only if it is currently
        // showing.
        if(KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(findViewById<ClearEditText>(R.id.tv_search_input))
        }
        super.onDestroy()
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this@HomeSearchActivity))
        findViewById<ImageView>(R.id.img_clear_history).setOnClickListener(ClickProxy(this@HomeSearchActivity))
        // Hot words flow left to right and wrap onto new lines, so any number of words fits in the
        // area without horizontal scrolling.
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            this.flexDirection = FlexDirection.ROW
            this.flexWrap = FlexWrap.WRAP
            this.justifyContent = JustifyContent.FLEX_START
        }
        //找到绑定热门搜索字的控件，控制热门搜索
        findViewById<RecyclerView>(R.id.rcv_search_hot).apply {
            this.layoutManager = flexboxLayoutManager
        }
        hotSearchAdapter = HotSearchAdapter(hotSearchWordList)
        hotSearchAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            // Setting the input text fires afterTextChanged, which loads suggestions for the hot
            // word. The history insert is outside the when, so it runs for any child view the
            // adapter reports, not only tv_hot_word.
            override fun onClick(view: View, position: Int) {
                when(view.id) {
                    R.id.tv_hot_word -> {
                        //设置热门搜索点击的字
                        findViewById<ClearEditText>(R.id.tv_search_input).setText(hotSearchWordList[position])
                    }
                }
                //设置搜索记录
                homeSearchRecordDao?.insertOne(
                    SearchRecordInfo(hotSearchWordList[position], System.currentTimeMillis())
                )
            }

        })
        //搜索热词
        findViewById<RecyclerView>(R.id.rcv_search_hot).apply {
            this.adapter = hotSearchAdapter
        }

        //结果列表-------------------------------------------------------------------------------------------------------------------
        //监听搜索输入内容
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Runs on every edit, so each keystroke sends new requests and observes new LiveData.
            // An empty text shows the normal panel. Otherwise type 3 also requests a shop list,
            // and every non-null type requests general suggestions. For example, typing "ab" with
            // type 3 sends both requests, and the two observers update recyclerview_result
            // independently.
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    if(this.toString().isEmpty()) {
                        showResult(false)
                        return
                    }
                    searchType?.apply {
                        when (this.type) {
                            3 -> {
                                //search shop
                                val boxLocation = BaseApplication.getBoxLocation()
                                // When the location has no city, "上海市" is used instead. The
                                // current text is passed as the keyword.
                                mShopListSearchVM.loadShopList(ShopListBean(boxLocation.city?: "上海市", "","","",boxLocation.latitude,  boxLocation.longitude, "", 1, 10, s.toString(), 2,"")).observe(this@HomeSearchActivity, shopInfoObserver)
                            }
                        }
                        // Sends the raw number from searchType.type along with the location
                        // captured in initData.
                        mHomeSearchVM.homeSearch(RequestHomeSearchBean(mBoxLocation.latitude,  mBoxLocation.longitude, s.toString(), this.type)).observe(this@HomeSearchActivity, simpleSearchResultObserver)
                    }?: showResult(false)

                }?: showResult(false)
            }
        }
        findViewById<ClearEditText>(R.id.tv_search_input).addTextChangedListener(textWatcher)
        findViewById<ClearEditText>(R.id.tv_search_input).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the search action even when the text is empty; then a
                // warning toast is shown instead of navigating. Any other IME action returns
                // false, so the default handling still applies.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBordUtil.hideSoftKeyboard(findViewById<ClearEditText>(R.id.tv_search_input))
                    findViewById<ClearEditText>(R.id.tv_search_input).text?.apply {
                        if(this.toString().isEmpty()) {
                            BoxLifeToast.warn("请输入搜索内容")
                            return true
                        }
                        startSearchResultActivity(this.toString())
                    }?: BoxLifeToast.warn("请输入搜索内容")
                    return true
                }
                return false
            }
        })
        findViewById<RecyclerView>(R.id.recyclerview_result).apply {
            this.layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        }
        likeSearchWordAdapter = LikeSearchWordAdapter(simpleSearchWordList)
        likeSearchWordAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                when(view.id) {
                    R.id.llyout_search_root -> {
                        // The suggestion's name is stored with the current time before navigating.
                        // Each result type uses its own bundle key. A type outside 1 to 4 neither
                        // records history nor opens a screen.
                        val  result =simpleSearchWordList[position]
                        val history = SearchRecordInfo(result.name, System.currentTimeMillis())
                        when(result.type) {
                            1 -> {
                                //跳到商场详情页
                                homeSearchRecordDao?.insertOne(history)
                                // The id is turned into a string with a template here and in the
                                // merchandise branch, while the brand and shop branches pass
                                // result.id directly.
                                startActivity(Bundle().apply { this.putString("MALL_KEY", "${result.id}") }, HomeMallActivity::class.java)
                            }
                            2 -> {
                                //跳到品牌详情
                                homeSearchRecordDao?.insertOne(history)
                                startActivity(Bundle().apply { this.putString("brand_name", result.name); this.putString("brand_Id", result.id) }, HomeBrandActivity::class.java)
                            }

                            3 -> {
                                //跳到商铺详情页
                                homeSearchRecordDao?.insertOne(history)
                                startActivity(Bundle().apply { this.putString("SHOP_ID_KEY", result.id) }, HomeShopDetailActivity::class.java)

                            }
                            4 -> {
                                //跳到商品详情页
                                homeSearchRecordDao?.insertOne(history)
                                startActivity(
                                    Bundle().apply { this.putString("MERCHANDISE_DETAIL_KEY", "${result.id}") },
                                    MerchandiseDetailActivity::class.java
                                )
                            }
                        }
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerview_result).apply {
            this.adapter = likeSearchWordAdapter
        }

        //店铺结果列表
        searchShopAdapter = SearchShopListAdapter(mShopInfoList)
        searchShopAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                //跳到商铺详情
                startActivity(Bundle().apply {
                    this.putString("SHOP_ID_KEY", mShopInfoList[position].id)
                }, HomeShopDetailActivity::class.java)
            }
        })
        //全部结果列表-------------------------------------------------------------------------------------------------------------------

        findViewById<RecyclerView>(R.id.recyclerview_his).apply {
            this.layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
        }
        searchRecordAdapter = SearchRecordAdapter(searchRecordList)
        findViewById<RecyclerView>(R.id.recyclerview_his).apply {
            this.adapter = searchRecordAdapter
        }
        searchRecordAdapter.setEasyOnItemChildClickListener(object :
            EasyOnItemChildClickListener {
            override fun onClick(view: View, position: Int) {
                when(view.id) {
                    //删除输入记录
                    R.id.img_history_clear -> {
                        //删除这条历史记录
                        homeSearchRecordDao?.deleteOne(searchRecordList[position])
                        //再请求一次，刷新列表
                        queryRecord()
                    }
                    //点击历史记录
                    R.id.tv_search_history_word -> {
                        // Calls updateOne with a new timestamp rather than insertOne, then opens
                        // the result screen with the same keyword.
                        searchRecordList[position].searchRecord.apply {
                            homeSearchRecordDao?.updateOne(SearchRecordInfo(this, System.currentTimeMillis()))
                            startSearchResultActivity(this)
                        }
                    }
                }
            }
        })
        // Types 2, 3 and 4 hide the history header and the hot area and change the input hint.
        // Type 0 only loads history. Any other type leaves the layout as inflated.
        searchType?.apply {
            when(this.type) {
                3 -> {
                    //是商铺搜索入口
                    findViewById<LinearLayout>(R.id.rl_his_title_layout).visibility = View.GONE//隐藏搜索历史头部布局
                    findViewById<ClearEditText>(R.id.tv_search_input).hint = "搜索店铺"//修改搜索输入框提示语
                    //隐藏热门搜索
                    hideHotSearchUI()
                }
                0 -> {
                    //查询历史纪录,取10条
                    queryRecord()
                }

                //是品牌搜索入口
                2 -> {
                    findViewById<LinearLayout>(R.id.rl_his_title_layout).visibility = View.GONE//隐藏搜索历史头部布局
                    findViewById<ClearEditText>(R.id.tv_search_input).hint = "搜索品牌"//修改搜索输入框提示语
                    //隐藏热门搜索
                    hideHotSearchUI()
                }
                4 -> {
                    //是商品搜索入口
                    findViewById<LinearLayout>(R.id.rl_his_title_layout).visibility = View.GONE//隐藏搜索历史头部布局
                    findViewById<ClearEditText>(R.id.tv_search_input).hint = "请输入店铺名称"//修改搜索输入框提示语
                    //隐藏热门搜索
                    hideHotSearchUI()
                }
            }
        }
    }
    //查询搜索热词
    private val hotSearchObserver = object : NewResponseObserver<List<String>>() {
        // This and the other observer properties are initialized during construction, before any
        // lifecycle callback, so they exist when initView and loadData use them. A non-empty list
        // is appended and re-set on the adapter. A null or empty list, a network error and a
        // handled error all hide the hot area.
        override fun value(value: BaseResponse<List<String>>) {
            value.data?.apply {
                if(this.size != 0) {
                    hotSearchWordList.addAll(this)
                    hotSearchAdapter.datas = hotSearchWordList
                    return
                }
            }
            //隐藏热门搜索
            hideHotSearchUI()
        }

        override fun netError(msg: String) {
            super.netError(msg)
            //隐藏热门搜索
            hideHotSearchUI()
        }

        override fun handleError(code: String, msg: String?) {
            super.handleError(code, msg)
            //隐藏热门搜索
            hideHotSearchUI()
        }
    }
    /**
     * Receives clicks routed through ClickProxy. Clearing history deletes every record, then hides
     * the list and shows the empty-history text. Nothing happens when the DAO is null.
     */
    override fun onClickEvent(view: View) {
        when(view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.img_clear_history -> {
                homeSearchRecordDao?.apply {
                    this.deleteAll()
                    hideHistory(true)
                }
            }
        }
    }

    /**
     * Only type 0 requests hot words; the other types hide the hot area in initView instead.
     */
    override fun loadData() {
        searchType?.apply {
            when(this.type) {
                0 -> {
                    //查询热门搜索
                    mHomeSearchVM.hotSearch().observe(this@HomeSearchActivity, hotSearchObserver)
                }
            }
        }
    }


    private fun hideHotSearchUI() {
        findViewById<RelativeLayout>(R.id.rl_hot).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rcv_search_hot).visibility = View.GONE
    }
    /**
     * true hides the history list and clear button and shows tv_not_keyworks; false does the
     * reverse. The three views are always toggled together.
     */
    private fun hideHistory(hide: Boolean) {
        if(hide) {
            findViewById<RecyclerView>(R.id.recyclerview_his).visibility = View.GONE
            findViewById<ImageView>(R.id.img_clear_history).visibility = View.GONE
            findViewById<TextView>(R.id.tv_not_keyworks).visibility = View.VISIBLE
        }else{
            findViewById<RecyclerView>(R.id.recyclerview_his).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_clear_history).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_not_keyworks).visibility = View.GONE
        }
    }
    /**
     * The normal panel and the result list are mutually exclusive: each call shows exactly one of
     * them.
     */
    private fun showResult(isShowResult:Boolean) {
        if(isShowResult) {
            findViewById<ConstraintLayout>(R.id.clyout_normal).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerview_result).visibility = View.VISIBLE
        }else{
            findViewById<ConstraintLayout>(R.id.clyout_normal).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerview_result).visibility = View.GONE
        }
    }

    /**
     * Passes the current searchType along with the keyword, so the result screen knows which entry
     * point started the search.
     */
    private fun startSearchResultActivity(keyWord: String) {
        startActivity(Bundle().apply {
            this.putString("search_key_word", keyWord)
            this.putSerializable("SearchType", searchType)
        }, HomeSearchResultActivity::class.java)
    }

    /**
     * queryLimit10 provides the records. A non-empty result replaces searchRecordList and shows
     * the history views. A null or empty result hides them.
     */
    private fun queryRecord() {
        //查询搜索历史纪录
        homeSearchRecordDao?.queryLimit10()?.apply {
            if(this.size != 0) {
                this.forEach {
                    Log.e("ADA", "搜索历史记录：$it")
                }
                hideHistory(false)
                searchRecordList.clear()
                searchRecordList.addAll(this)
                searchRecordAdapter.datas = searchRecordList
                return
            }
        }
        hideHistory(true)
    }

    //搜索店铺
    private val shopInfoObserver = object : NewResponseObserver<ShopListInfo>() {
        // A size of 0 shows the normal panel. Otherwise the records replace mShopInfoList and
        // searchShopAdapter becomes recyclerview_result's adapter in place of
        // likeSearchWordAdapter. Null data changes nothing. There are no error overrides, so
        // failures leave the views as they were.
        override fun value(value: BaseResponse<ShopListInfo>) {
            value.data?.apply {
                if(this.size == 0) {
                    showResult(false)
                    return
                }
                showResult(true)
                mShopInfoList.clear()
                mShopInfoList.addAll(this.records)
                findViewById<RecyclerView>(R.id.recyclerview_result).apply {
                    this.adapter = searchShopAdapter
                    searchShopAdapter.datas = mShopInfoList
                }
            }
        }

    }

    //智能搜索结果
    private val simpleSearchResultObserver = object : ResponseObserver<List<SearchResult>>() {
        // A null or empty list, a network error and a handled error all show the normal panel. A
        // non-empty list replaces simpleSearchWordList and is set on likeSearchWordAdapter. This
        // observer does not reattach that adapter to recyclerview_result.
        override fun value(value: List<SearchResult>?) {
            value?.apply {
                if(this.size == 0) {
                    showResult(false)
                    return
                }
                simpleSearchWordList.clear()
                showResult(true)
                simpleSearchWordList.addAll(this)
                likeSearchWordAdapter.datas = simpleSearchWordList
                return
            }
            showResult(false)
        }

        override fun netError(msg: String) {
            super.netError(msg)
            showResult(false)
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            showResult(false)
        }
    }
}
