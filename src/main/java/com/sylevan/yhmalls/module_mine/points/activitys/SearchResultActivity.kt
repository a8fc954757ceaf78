/*
 * Shows point-goods search results for a keyword that arrives in the "search_name" extra. It runs
 * the paged PointVm query again whenever the input text, a sort button or the category filter
 * changes. Every search goes through searchData, which detaches the last observed LiveData and
 * then observes the new one with indexObserver, so only the newest request fills the list.
 * indexObserver fills rv_search with hits; on an empty result it shows ll_need_push instead,
 * filled by a second query with no keyword. The category dropdown is filled by typeOBerve and
 * reports the chosen type back through dis, which stores firstTypeId and searches again.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.adapter.HotAdapter
import com.sylevan.yhmalls.module_mine.points.bean.AllGoodsTypeBean
import com.sylevan.yhmalls.module_mine.points.bean.HotBean
import com.sylevan.yhmalls.module_mine.points.bean.Record
import com.sylevan.yhmalls.module_mine.points.imp.DisImp
import com.sylevan.yhmalls.module_mine.points.vm.PointVm
import com.sylevan.yhmalls.module_mine.points.widget.SingleGridListWindow
import kotlinx.android.synthetic.main.activity_point_search_result.*

/**
 * 搜索结果
 */
class SearchResultActivity : BaseActivity(), DisImp {
    // Only used to seed the input box; every query reads tv_search_input directly, so later edits
    // never update this field.
    var goodsName: String? = ""
    // Sort code sent with every query: ll_top toggles between 1 and 0, ll_point between 2 and 3.
    // The recommended fallback query reuses it too.
    var sortType = 0
    // True means the next ll_top tap selects sortType 1; false means it selects 0. Kept separately
    // from minPointFlag, so each button remembers its own direction.
    private var orderByFieldFlag = true
    private var minPointFlag = true
    // Within this class it is only ever set to 1, so every query asks for the first page of 20.
    var offsetPage = 1
    // An empty string sends no category filter, the same value the recommended fallback query
    // passes.
    private var firstTypeId = ""
    // Holds the LiveData of the latest search so that a new search, or clearing the text, can stop
    // observing it.
    private var searchLiveData: LiveData<*>? = null
    val pointVm: PointVm = PointVm()
    val searchAdapter: HotAdapter = HotAdapter(null)
    val pushAdapter: HotAdapter = HotAdapter(null)

    // A single dropdown, built on the application context, is reused every time the category list
    // is opened.
    val goodsTypeWindow: SingleGridListWindow =
            SingleGridListWindow(BaseApplication.instance)

    override fun contentViewId(): Int {
        return R.layout.activity_point_search_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These three listeners are wrapped in ClickProxy, while the next three register the
        // activity directly; onClickEvent handles all six ids.
        tv_search_result.setOnClickListener(ClickProxy(this))
        iv_search_back.setOnClickListener(ClickProxy(this))
        ll_all.setOnClickListener(ClickProxy(this))
        ll_top.setOnClickListener(this)
        ll_point.setOnClickListener(this)
        dim_view.setOnClickListener(this)
        rv_search.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        rv_search.adapter = searchAdapter
        tv_search_result.visibility = View.GONE
        goodsName = intent.getStringExtra("search_name")
        tv_point.text = "价值"
        tv_search_input.setText(goodsName)
        // Puts the cursor after the seeded text; for "tea" the selection becomes 3.
        tv_search_input.setSelection(tv_search_input.text.toString().length)
        // The clicked item is cast to Record. Its type is passed under both product_type and
        // point_type, and this screen finishes after the detail screen starts.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            val record = adapter.getItem(position) as Record
            val bundle = Bundle()
            bundle.putString("detail_id", "" + record.id)
            bundle.putString("product_type", "" + record.type)
            bundle.putString("point_pay_type", "" + record.payType)
            bundle.putString("point_type", "" + record.type)
            startActivity(bundle, PointProductDetaileActivity::class.java)
            finish()
        }
        rv_search_push.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        rv_search_push.adapter = pushAdapter
        pushAdapter.setOnItemClickListener { adapter, view, position ->
            val record = adapter.getItem(position) as Record
            val bundle = Bundle()
            bundle.putString("detail_id", "" + record.id)
            bundle.putString("product_type", "" + record.type)
            bundle.putString("point_pay_type", "" + record.payType)
            bundle.putString("point_type", "" + record.type)
            startActivity(bundle, PointProductDetaileActivity::class.java)
            finish()
        }
        // Attached after setText on the input, so seeding the keyword fires no search; the first
        // query comes from the explicit searchData call at the end.
        tv_search_input.addTextChangedListener(searchTextWatcher)
        // The keyboard search action runs no query itself, since the watcher already searches on
        // every edit. It only hides the keyboard and warns when the box is empty, and returns true
        // to consume the action.
        tv_search_input.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBordUtil.hideSoftKeyboard(tv_search_input)
                if (tv_search_input.text == null) {
                    BoxLifeToast.warn("请输入搜索内容")
                } else {
                    if (tv_search_input.text.toString().isEmpty()) {
                        BoxLifeToast.warn("请输入搜索内容")

                    }
                }
                true
            } else {
                false
            }
        }
        // Initial search for the keyword passed in the extra.
        searchData()
    }

    val searchTextWatcher: TextWatcher = object : TextWatcher {

        // Clearing the box stops observing the pending search and empties the result grid. Any
        // other change sends a new request, so typing "abc" sends three queries, and only the last
        // stays observed.
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (s.toString().isEmpty()) {
                    searchLiveData?.removeObservers(this@SearchResultActivity)
                    closeLoading()
                    searchAdapter.setNewData(null)
                } else {
                    searchData()
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    fun searchData() {
        val boxLocation: BoxLocation = BaseApplication.getBoxLocation()
        // Each call observes a fresh request with the same indexObserver. Page size is fixed at
        // 20, and the keyword is the trimmed input text, so leading and trailing spaces never
        // reach the query. The previous pending request is no longer observed.
        searchLiveData?.removeObservers(this@SearchResultActivity)
        // Arguments in order: latitude, longitude, category id, sort code, page, page size,
        // keyword.
        val liveData = pointVm.loadGetPage(
            boxLocation.latitude,
            boxLocation.longitude,
            firstTypeId,
            sortType,
            offsetPage,
            20,
            tv_search_input.text.toString().trim()
        )
        searchLiveData = liveData
        liveData.observe(this@SearchResultActivity, indexObserver)

    }

    // Receives every search response. onCompleted hides the loading dialog that the sort buttons
    // and dis show.
    private val indexObserver: ResponseObserver<HotBean> = object : ResponseObserver<HotBean>() {
        override fun value(bean: HotBean?) {
            if (bean != null) {
                // An empty record list swaps the hit grid for the recommended section; a null bean
                // changes nothing on screen.
                if (bean.records.isEmpty()) {
                    // No search hits: show recommended goods instead
                    rv_search.visibility = View.GONE
                    ll_need_push.visibility = View.VISIBLE
                    val boxLocation: BoxLocation = BaseApplication.getBoxLocation()
                    // Fallback query with no category and no keyword, but the current sort and
                    // page. Its observer is a new anonymous one each time and is not stored in
                    // searchLiveData.
                    pointVm.loadGetPage(
                        boxLocation.latitude,
                        boxLocation.longitude,
                        "",
                        sortType,
                        offsetPage,
                        20,
                        ""
                    )
                        .observe(this@SearchResultActivity, object :
                            ResponseObserver<HotBean>() {
                            override fun value(bean: HotBean?) {
                                if (bean != null) {
                                    pushAdapter.setNewData(bean.records)
                                }

                            }
                        })

                } else {
                    ll_need_push.visibility = View.GONE
                    rv_search.visibility = View.VISIBLE
                    // Hiding ll_need_push here undoes an earlier empty result.
                    searchAdapter.setNewData(bean.records)
                }
            }
        }

        override fun onCompleted() {
            closeLoading()
        }

    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.tv_search_result -> {
                startActivity(SearchResultActivity::class.java)
            }
            R.id.iv_search_back -> finish()

            R.id.ll_all -> {
                // Each tap fetches the category list again, and typeOBerve handles the response.
                pointVm.getIntegralWithOtherList().observe(this@SearchResultActivity, typeOBerve)

            }
            R.id.ll_top -> {
                dismissTypeWindow()
                showLoading("加载中。。")
                offsetPage = 1
                // Example: the first tap sees true, sets sortType 1 with icon3 and flips the flag;
                // the second tap sets sortType 0 with icon4. ll_point toggles the same way between
                // 2 and 3.
                if (orderByFieldFlag) {
                    iv_top.setBackgroundResource(R.drawable.three_jifen_icon3)
                    sortType = 1
                    orderByFieldFlag = false
                    searchData()

                } else {
                    iv_top.setBackgroundResource(R.drawable.three_jifen_icon4)
                    sortType = 0
                    orderByFieldFlag = true
                    searchData()
                }
            }
            R.id.ll_point -> {
                dismissTypeWindow()
                showLoading("加载中。。")
                offsetPage = 1
                if (minPointFlag) {
                    iv_point.setBackgroundResource(R.drawable.three_jifen_icon3)
                    sortType = 2
                    minPointFlag = false
                    searchData()
                } else {
                    iv_point.setBackgroundResource(R.drawable.three_jifen_icon4)
                    sortType = 3
                    minPointFlag = true
                    searchData()
                }
            }
            R.id.dim_view -> {
                dismissTypeWindow()
            }
        }
    }

    private val typeOBerve: ResponseObserver<List<AllGoodsTypeBean>> =
        object : ResponseObserver<List<AllGoodsTypeBean>>() {
            // setDis runs before the isShowing check, so an open dropdown still receives the new
            // list but is not shown a second time.
            override fun value(list: List<AllGoodsTypeBean>?) {
                if (list != null) {
                    goodsTypeWindow.setDis(this@SearchResultActivity, list)
                    if (goodsTypeWindow != null && goodsTypeWindow.isShowing) {
                        return
                    }
                    goodsTypeWindow.also {
                        // dim_view fades in as the dropdown opens below ll_all and fades out
                        // through the dismiss listener. That is why dim_view taps and the sort
                        // buttons call dismissTypeWindow.
                        it.animationStyle = R.style.AnimDownFilter
                        it.setOnDismissListener(object : PopupWindow.OnDismissListener {
                            override fun onDismiss() {
                                dim_view.setVisibilityWithAlphaAnim(View.GONE)
                            }
                        })
                        dim_view.setVisibilityWithAlphaAnim(View.VISIBLE)
                        goodsTypeWindow.showAsDropDown(ll_all)
                    }
                }
            }

        }

    // Callback from the category dropdown with the display label and type id. It searches again
    // with the current sort code and keyword.
    override fun dis(s: String, firstTypeId: String) {
        showLoading("加载中。。")
        tv_all.text = s
        this.firstTypeId = firstTypeId
        searchData()
    }

    fun dismissTypeWindow() {
        if (goodsTypeWindow != null && goodsTypeWindow.isShowing) {
            goodsTypeWindow.dismiss()
        }
    }

    // Hides the soft keyboard when the screen loses focus, for example while the detail screen
    // starts.
    override fun onPause() {
        super.onPause()
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(tv_search_input)
        }

    }

}
