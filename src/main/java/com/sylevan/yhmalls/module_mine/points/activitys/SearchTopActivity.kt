/*
 * A points search screen: each edit of the input box runs a query through PointVm for the trimmed
 * keyword at the device's current location, and the returned records fill a vertical list.
 * lastSearch holds a lambda that detaches the observer of the previous query, so only the newest
 * query can update the list. Confirming a keyword, by the keyboard's search key or the search
 * button, saves it through PointSearchRecordDao and opens SearchResultActivity. Tapping a result
 * saves its name and opens the product detail. Saved history is reloaded on each resume, shown in
 * a wrapping grid, and can be cleared.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.PointSearchInfo
import com.sylevan.yhmalls.baselib.data.db.BoxDBManager
import com.sylevan.yhmalls.baselib.data.db.dao.PointSearchRecordDao
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.ClearEditText
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.adapter.SearchAdapter
import com.sylevan.yhmalls.module_mine.points.adapter.SearchContentAdapter
import com.sylevan.yhmalls.module_mine.points.bean.HotBean
import com.sylevan.yhmalls.module_mine.points.bean.Record
import com.sylevan.yhmalls.module_mine.points.vm.PointVm

class SearchTopActivity : BaseActivity() {

    private val pointVm: PointVm = PointVm()
    val searchAdapter = SearchAdapter(null)
    val contentAdapter = SearchContentAdapter(null)
    /**
     * Set in initView, and every use goes through ?. or run, so a null DAO turns saving, loading
     * and clearing history into no-ops.
     */
    var db: PointSearchRecordDao? = null

    override fun contentViewId(): Int {
        return R.layout.activity_search_baokuan
    }

    override fun initView(savedInstanceState: Bundle?) {
        db = BoxDBManager.instance.getPointSearchRecordDao()
        // 设置点击，防快速点击
        findViewById<TextView>(R.id.tv_search_text_it).setOnClickListener(ClickProxy(this)) // 搜索按钮
        findViewById<ImageView>(R.id.iv_search_back_it).setOnClickListener(ClickProxy(this)) // 返回
        findViewById<ImageView>(R.id.img_clear_history).setOnClickListener(this) // 清除历史
        // History entries flow left to right and wrap onto new rows, so entries of varying width
        // pack like tags.
        FlexboxLayoutManager(this@SearchTopActivity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }.apply {
            findViewById<RecyclerView>(R.id.rv_search_history).layoutManager = this
        }

        findViewById<RecyclerView>(R.id.rv_search_history).adapter = contentAdapter
        // setText fires searchTextWatcher, which already calls searchData for non-empty text. The
        // explicit call then detaches that first observer and starts a second identical query.
        contentAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as PointSearchInfo
            findViewById<ClearEditText>(R.id.tv_search_input_it).setText(bean.goodsName)
            searchData()
        }

        findViewById<RecyclerView>(R.id.rv_search).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) // 设置recycler的布局方式 ，布局管理
        findViewById<RecyclerView>(R.id.rv_search).adapter =
            searchAdapter // 设置recyclerview适配器

        // The tapped result's name is saved to history before leaving, and its type goes into the
        // bundle under both product_type and point_type.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as Record
            val bundle = Bundle()
            db?.insertOne(PointSearchInfo(bean.name, System.currentTimeMillis()))
            bundle.putString("detail_id", bean.id.toString())
            bundle.putString("product_type", bean.type.toString())
            bundle.putString("point_pay_type", bean.payType.toString())
            bundle.putString("point_type", bean.type.toString())
            startActivity(bundle, PointProductDetaileActivity::class.java)
        }

        findViewById<ClearEditText>(R.id.tv_search_input_it).addTextChangedListener(
            searchTextWatcher
        )
        findViewById<ClearEditText>(R.id.tv_search_input_it).setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the IME search action is consumed by returning true; any other action
                    // returns false and keeps its default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyBordUtil.hideSoftKeyboard(findViewById<ClearEditText>(R.id.tv_search_input_it))
                        if (findViewById<ClearEditText>(R.id.tv_search_input_it).text == null) {
                            BoxLifeToast.warn("请输入搜索内容")
                        } else {
                            // Whitespace-only input is not empty, so it is saved and passed
                            // untrimmed, although searchData trims the same text.
                            if (findViewById<ClearEditText>(R.id.tv_search_input_it).text.toString().isEmpty()) {
                                BoxLifeToast.warn("请输入搜索内容")
                            } else {
                                db?.insertOne(
                                    PointSearchInfo(
                                        findViewById<ClearEditText>(R.id.tv_search_input_it).text.toString(),
                                        System.currentTimeMillis()
                                    )
                                )
                                val bundle = Bundle()
                                bundle.putString(
                                    "search_name",
                                    findViewById<ClearEditText>(R.id.tv_search_input_it).text.toString()
                                )
                                startActivity(bundle, SearchResultActivity::class.java)
                            }
                        }
                        return true
                    }
                    return false
                }
            }
        )
    }

    /**
     * Only afterTextChanged acts, so every edit, including setText from a history tap, drives the
     * live search.
     */
    private val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                // Clearing the input detaches the pending observer before emptying the list, so a
                // late response cannot fill it again.
                if (s.toString().length == 0) {
                    lastSearch?.invoke()
                    searchAdapter.setNewData(null)
                } else {
                    searchData()
                }
            }
        }
    }

    /**
     * Null until the first searchData call, after which it always detaches the most recent page
     * observer.
     */
    private var lastSearch: (() -> Unit)? = null

    fun searchData() {
        // The previous LiveData is detached first, so with fast typing, a reply for "ab" cannot
        // overwrite results already shown for "abc".
        lastSearch?.invoke()
        val boxLocation = BaseApplication.getBoxLocation()
        val latitude = boxLocation.latitude
        val longitude = boxLocation.longitude
        // The input text is trimmed here, so "  tea " queries "tea".
        val page = pointVm.loadGetPage(
            latitude,
            longitude,
            "",
            1,
            1,
            20,
            findViewById<ClearEditText>(R.id.tv_search_input_it).text.toString().trim()
        )
        // Observing with the activity as lifecycle owner ties delivery to this screen's lifecycle.
        page.observe(this, indexObserver)
        // The lambda captures this page, so the next call removes the observer from this LiveData
        // and not from a newer one.
        lastSearch = { page.removeObserver(indexObserver) }
    }

    private val indexObserver: ResponseObserver<HotBean> = object : ResponseObserver<HotBean>() {
        override fun value(value: HotBean?) {
            // A null response leaves the current list as it is, while a non-null one replaces it
            // entirely with records.
            value?.run {
                searchAdapter.setNewData(value.records)
            }
        }

        override fun netError(msg: String) {
            BoxLifeToast.info(msg)
        }

        override fun handleError(code: String, msg: String) {
            // The code and message are joined with no separator, so code "500" and message "error"
            // show as "500error".
            BoxLifeToast.info(code + msg)
        }
    }


    /**
     * The search and back buttons reach here through ClickProxy, while the clear-history icon is
     * passed the activity directly.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.tv_search_text_it -> {
                // Same checks and navigation as the keyboard search action, without hiding the
                // keyboard.
                if (findViewById<ClearEditText>(R.id.tv_search_input_it).text != null) {
                    if (findViewById<ClearEditText>(R.id.tv_search_input_it).text.toString().isEmpty()) {
                        BoxLifeToast.warn("请输入搜索内容")
                    } else {
                        db?.insertOne(
                            PointSearchInfo(
                                findViewById<ClearEditText>(R.id.tv_search_input_it).text.toString(),
                                System.currentTimeMillis()
                            )
                        )
                        startActivity(
                            Bundle().apply {
                                putString(
                                    "search_name",
                                    findViewById<ClearEditText>(R.id.tv_search_input_it).text.toString()
                                )
                            },
                            SearchResultActivity::class.java
                        )
                    }
                }
            }
            R.id.iv_search_back_it -> {
                finish()
            }
            R.id.img_clear_history -> {
                // With no DAO, nothing is deleted and the history block keeps its current
                // visibility.
                db?.run {
                    deleteAll()
                    contentAdapter.setNewData(null)
                    findViewById<LinearLayout>(R.id.ll_history_temp).visibility = View.GONE
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so keywords saved just before opening results or
        // details show up on return.
        history()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard only when it is showing, so it does not stay open over the next
        // activity.
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(findViewById<ClearEditText>(R.id.tv_search_input_it))
        }
    }

    private fun history() {
        db?.run {
            val list = queryLimit10()
            // Only a non-null empty list hides the block. A null list fails this check, so the
            // block is shown and setNewData receives null.
            if (list != null && list.isEmpty()) {
                findViewById<LinearLayout>(R.id.ll_history_temp).visibility = View.GONE
                return
            }
            findViewById<LinearLayout>(R.id.ll_history_temp).visibility = View.VISIBLE
            contentAdapter.setNewData(list)
        } ?: let {
            findViewById<LinearLayout>(R.id.ll_history_temp).visibility = View.GONE
        }
    }


}
