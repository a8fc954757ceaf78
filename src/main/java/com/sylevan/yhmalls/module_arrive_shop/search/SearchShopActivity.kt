/*
 * Lets the user search by text and then browse goods for a chosen result. Each edit of the input
 * runs the text watcher, which calls load() to ask the view model for matches near the stored box
 * location; searchObserve puts them in the search adapter. Tapping a match stores its name, swaps
 * the same RecyclerView to the goods adapter and calls loadChild(), whose shopObserve fills
 * mGoodsList. The three tabs re-run loadChild() with another stock type. Both observers drive the
 * shared MultiStateView, and clearing the text detaches the search observer and empties both
 * lists.
 */
package com.sylevan.yhmalls.module_arrive_shop.search

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.SearchAdapter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.bean.SearchShopBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_arrive_shop.ArriveShopVM
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.goods.GoodsDetailActivity
import com.sylevan.yhmalls.module_arrive_shop.home.adapter.ArriveGoodsAdapter

class SearchShopActivity : BaseActivity() {

    /**
     * Created directly here, so each instance of the activity gets its own view model.
     */
    private val arriveShopVM: ArriveShopVM = ArriveShopVM()

    private lateinit var searchAdapter: SearchAdapter


    private lateinit var arriveGoodsAdapter: ArriveGoodsAdapter

    /**
     * Owned here and given to arriveGoodsAdapter; goods taps index into it by position, so it must
     * hold the same items in the same order as the adapter.
     */
    private val mGoodsList = mutableListOf<GoodsInfo>()

    /**
     * Passed to loadChild(); it starts at 1, the first tab, and onClickEvent sets it to 1, 2 or 3.
     */
    private var goodsStockType = 1
    /**
     * Name of the last tapped search result, used by loadChild() as the goods filter; it stays ""
     * until a result is tapped.
     */
    private var name = ""
    private lateinit var boxLocation: BoxLocation
    override fun contentViewId(): Int {
        return R.layout.activity_search_shop
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each clickable header view goes through ClickProxy to onClickEvent.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.iv_delete_black).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_hot).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_near).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_discount).setOnClickListener(ClickProxy(this))
        findViewById<RecyclerView>(R.id.rv_search_data).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        searchAdapter = SearchAdapter(null)
        //到店商品
        arriveGoodsAdapter = ArriveGoodsAdapter(mGoodsList)
        // The search adapter is shown first; both adapters share this one RecyclerView and are
        // swapped as the screen moves between results and goods.
        findViewById<RecyclerView>(R.id.rv_search_data).adapter = searchAdapter
        // Read once here, before the text watcher is attached below, because load() reads it on
        // every edit.
        boxLocation = BaseApplication.getBoxLocation()
        findViewById<ClearEditText>(R.id.tv_search_input).addTextChangedListener(searchTextWatcher)

        findViewById<ClearEditText>(R.id.tv_search_input).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                // Only the keyboard search action is consumed by returning true; any other action
                // returns false and is left to the system.
                return when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        //搜索 回车
                        KeyBordUtil.hideSoftKeyboard(findViewById<ClearEditText>(R.id.tv_search_input))
                        val text = findViewById<ClearEditText>(R.id.tv_search_input).text
                        // The warning shows when the text is null or empty; non-empty text only
                        // hides the keyboard, because the text watcher has already searched on
                        // each edit.
                        text?.let {
                            if (it.toString().isEmpty()) {
                                BoxLifeToast.warn("请输入搜索内容")
                            }
                        } ?: BoxLifeToast.warn("请输入搜索内容")
                        true
                    }
                    else -> false
                }
            }

        })
        // Shows the type tabs, remembers the tapped name and switches to the goods adapter before
        // loading, so shopObserve's results land in the visible list.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            findViewById<LinearLayout>(R.id.ll_select_type).visibility = View.VISIBLE
            // The cast relies on searchAdapter holding only SearchShopBean items, as set by
            // searchObserve.
            val item = adapter.getItem(position) as SearchShopBean
            name = item.name
            findViewById<RecyclerView>(R.id.rv_search_data).adapter = arriveGoodsAdapter
            loadChild()
        }
        // Opens the detail screen with both the goods id and the row's own id, read from
        // mGoodsList at the tapped position.
        arriveGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Bundle().apply {
                //传递到详情页面
                putLong(
                    "GOODS_DETAIL_GOODS_ID",
                    mGoodsList[position].goodsId
                )
                putLong("GOODS_DETAIL_STOCK_ID", mGoodsList[position].id)
            }, GoodsDetailActivity::class.java)
        }

    }

    fun loadChild() {
        // Uses the current goodsStockType and name, with 0 as the second argument; the reply goes
        // to shopObserve.
        arriveShopVM.loadArriveShopGoodsList(goodsStockType, 0, name).observe(this,shopObserve)
    }

    val shopObserve = object : ResponseObserver<List<GoodsInfo>>() {
        // A null value changes nothing. An empty list only switches the state view to EMPTY. A
        // non-empty one replaces mGoodsList's contents in place and hands that same list back to
        // the adapter.
        override fun value(value: List<GoodsInfo>?) {
            value?.let {
                if (value.isEmpty()) {
                    //空数据
                    findViewById<MultiStateView>(R.id.msv_shop).viewState =
                        MultiStateView.ViewState.EMPTY;
                } else {
                    //展示数据
                    mGoodsList.clear()
                    mGoodsList.addAll(value)
                    arriveGoodsAdapter.setNewData(mGoodsList)
                    findViewById<MultiStateView>(R.id.msv_shop).viewState =
                        MultiStateView.ViewState.CONTENT;
                }
            }

        }

    }

    val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Every edit hides the type tabs, since they only apply once a result has been tapped.
            findViewById<LinearLayout>(R.id.ll_select_type).visibility = View.GONE
            s?.let {
                // For empty text, the watcher stops observing the last search so its reply cannot
                // refill the list, then clears both adapters.
                if (s.toString().isEmpty()) {
                    mSearchLiveData?.removeObservers(this@SearchShopActivity)
                    searchAdapter.setNewData(null)
                    mGoodsList.clear()
                    arriveGoodsAdapter.setNewData(mGoodsList)
                } else {
                    // For non-empty text, the search adapter is put back even if goods were
                    // showing, and a new search runs on each keystroke.
                    findViewById<RecyclerView>(R.id.rv_search_data).adapter = searchAdapter
                    load()
                }

            }

        }

    }

    /**
     * 顶层搜索
     */
    fun load() {
        /*搜索的名字*/
        mSearchLiveData?.removeObservers(this@SearchShopActivity)
        // Removing the previous observer first means only the newest query's reply reaches
        // searchObserve. A fixed city name is used when the location has none, and the text is
        // trimmed, so "tea " and "tea" send the same query.
        arriveShopVM.getGoodsListByName(
            boxLocation.city?:"上海市",
            boxLocation.latitude,
            boxLocation.longitude,
            findViewById<ClearEditText>(R.id.tv_search_input).text.toString().trim()
        ).also { mSearchLiveData = it }.observe(this,searchObserve)
    }
    /**
     * Latest search LiveData, kept so load() and the text watcher can detach from it; null before
     * the first search.
     */
    private var mSearchLiveData: LiveData<*>? = null


    val searchObserve = object : ResponseObserver<List<SearchShopBean>>() {
        // A null value is ignored, an empty list shows the EMPTY state, and any other list
        // replaces the search adapter's data.
        override fun value(value: List<SearchShopBean>?) {
            value?.let {
                if (value.isEmpty()) {
                    //空数据
                    findViewById<MultiStateView>(R.id.msv_shop).viewState =
                        MultiStateView.ViewState.EMPTY;
                } else {
                    //展示数据
                    searchAdapter.setNewData(value)
                    findViewById<MultiStateView>(R.id.msv_shop).viewState =
                        MultiStateView.ViewState.CONTENT;
                }
            }

        }

        override fun onCompleted() {
            super.onCompleted()
        }
    }

    override fun onDestroy() {
        // Hides the soft keyboard if it is still open while the screen closes.
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(findViewById<ClearEditText>(R.id.tv_search_input))
        }

        super.onDestroy()
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.iv_delete_black -> findViewById<ClearEditText>(R.id.tv_search_input).setText("")
            // Each tab paints itself in the highlight color and the other two in the neutral
            // color, sets its stock type and reloads. For example, tapping tv_near sets
            // goodsStockType to 2 and loads goods for the current name.
            R.id.tv_hot -> {
                findViewById<TextView>(R.id.tv_hot).setTextColor(Color.parseColor("#FF1010"))
                findViewById<TextView>(R.id.tv_near).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tv_discount).setTextColor(Color.parseColor("#333333"))
                goodsStockType = 1
                loadChild()
            }
            R.id.tv_near ->{
                findViewById<TextView>(R.id.tv_hot).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tv_near).setTextColor(Color.parseColor("#FF1010"))
                findViewById<TextView>(R.id.tv_discount).setTextColor(Color.parseColor("#333333"))
                goodsStockType = 2
                loadChild()
            }
            R.id.tv_discount ->{
                findViewById<TextView>(R.id.tv_hot).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tv_near).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tv_discount).setTextColor(Color.parseColor("#FF1010"))
                goodsStockType = 3
                loadChild()
            }
        }
    }
}
