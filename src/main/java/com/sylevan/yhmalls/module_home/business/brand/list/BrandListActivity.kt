/*
 * Shows a two-pane brand browser: a left list of top-level categories and a right flex grid of
 * brands grouped under header rows. loadData fetches the categories, and the first result is
 * marked selected and passed to selectedSecondFormat. selectedSecondFormat shows the loading
 * state, swaps the observed second-level LiveData and lets secondFormatObserver fill two parallel
 * lists: one holds headers and brands for the grid, the other holds header names for a drop-down
 * window. Picking a name in that window calls smoothMoveToPosition, and a scroll listener finishes
 * the move once the grid stops scrolling.
 */
package com.sylevan.yhmalls.module_home.business.brand.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.SearchType
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.baselib.widget.rcv.GridItemDecoration
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.BrandList
import com.sylevan.yhmalls.module_home.bean.FirstBrandFormat
import com.sylevan.yhmalls.module_home.bean.MallMerchantsBrandRe
import com.sylevan.yhmalls.module_home.bean.SecondBrandFormatHeader
import com.sylevan.yhmalls.module_home.bean.SecondFormatParams
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandActivity
import com.sylevan.yhmalls.module_home.business.brand.list.adapter.FirstFormatAdapter
import com.sylevan.yhmalls.module_home.business.brand.list.adapter.SecondBrandFormatAdapter
import com.sylevan.yhmalls.module_home.business.brand.list.adapter.SecondFormatWindowAdapter
import com.sylevan.yhmalls.module_home.business.search.HomeSearchActivity
import kotlinx.android.synthetic.main.activity_brand_list.*

class BrandListActivity : BaseActivity(), CommonPopupWindow.ViewInterface {

    // The view model is created directly as a field, so it lives only as long as this activity
    // instance.
    private val mBrandListVM = BrandListVM()

    private var mFirstFormatList = mutableListOf<FirstBrandFormat>()

    private lateinit var mFirstFormatAdapter: FirstFormatAdapter

    // Holds a mix of SecondBrandFormatHeader rows and MallMerchantsBrandRe brand rows, flattened
    // in server order, with each header placed before its own brands.
    private var mSecondFormatList = mutableListOf<Any>()/**二级菜单*/

    // Holds one entry per header in mSecondFormatList, in the same order; the drop-down uses it
    // and maps a tapped name back to its header.
    private var mSecondTypeNameList = mutableListOf<String>()/**二级分类名称*/

    private lateinit var secondFormatAdapter: SecondBrandFormatAdapter

    // Holds the left menu width in pixels, computed by dynamicWidth.
    var mWidth: Int = 0

    // Stays null until the first tap on tv_expand, which builds the window and reuses it after
    // that.
    var secondFormatWindow: CommonPopupWindow? = null

    private lateinit var secondFormatWindowAdapter: SecondFormatWindowAdapter

    // Set together with mToPosition when the target row is below the visible range; the scroll
    // listener reads both and clears this flag.
    private var mShouldScroll = false

    private var mToPosition = 0

    // Keeps the LiveData of the latest second-level request so the next selection can detach its
    // observer.
    private var mSecondFormatLiveData: LiveData<*>? = null

    override fun contentViewId(): Int {
        return R.layout.activity_brand_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.iv_left_btn.setOnClickListener(ClickProxy(this))
        this.ll_search.setOnClickListener(ClickProxy(this))
        this.tv_expand.setOnClickListener(ClickProxy(this))
        // The width must be set before the layout is measured, so it is applied here before the
        // adapters are attached.
        dynamicWidth()
        /**左侧一级菜单*/
        this.recyclerview_left_menu.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mFirstFormatAdapter =
            FirstFormatAdapter(this, R.layout.item_first_format, mFirstFormatList)
        mFirstFormatAdapter.let {
            it.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View, position: Int) {
                    when (view.id) {
                        R.id.brand_space_left_item -> {
                            // Passes the tapped position to the adapter before the right pane is
                            // reloaded for that category.
                            mFirstFormatAdapter.update(position)
                            //左侧菜单点击事件
                            selectedSecondFormat(mFirstFormatList[position], position)
                        }
                    }
                }
            })
            this.recyclerview_left_menu.adapter = mFirstFormatAdapter
        }
        //初始化右侧
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.let {
            // The row direction with wrapping lets brand cells flow left to right and break onto
            // new lines, while header rows occupy their own positions in the same list.
            it.flexDirection = FlexDirection.ROW //flexDirection表示布局的主轴为行
            it.flexWrap = FlexWrap.WRAP //flexWrap表示子元素折行显示
            it.justifyContent = JustifyContent.FLEX_START //justifyContent表示子元素在主轴上的摆放方式
        }
        rcv_child_brand.layoutManager = flexboxLayoutManager
        //加载子item
        secondFormatAdapter =
            SecondBrandFormatAdapter(mSecondFormatList)
        secondFormatAdapter.let {
            it.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View, position: Int) {
                    when (view.id) {
                        R.id.second_root_view -> {
                            //子分类item点击
                            val item = mSecondFormatList[position] as MallMerchantsBrandRe
                            val bundle = Bundle()
                            bundle.putString("brand_name", item.secondTypeName)
                            bundle.putString("brand_Id", item.brandId)
                            startActivity(bundle, HomeBrandActivity::class.java)
                        }
                    }
                }
            })
        }
        rcv_child_brand.adapter = secondFormatAdapter

        flexboxLayoutManager.let {
            it.flexDirection = FlexDirection.ROW
            it.flexWrap = FlexWrap.WRAP
            it.justifyContent = JustifyContent.FLEX_START
        }
        rcv_child_brand.layoutManager = flexboxLayoutManager
        //加载子item
        secondFormatAdapter =
            SecondBrandFormatAdapter(mSecondFormatList)
        secondFormatAdapter.let {
            it.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                override fun onClick(view: View, position: Int) {
                    when (view.id) {
                        R.id.second_root_view -> {
                            //子分类item点击
                            val item = mSecondFormatList[position] as MallMerchantsBrandRe
                            val bundle = Bundle()
                            bundle.putString("brand_name", item.secondTypeName)
                            bundle.putString("brand_Id", item.brandId)
                            startActivity(bundle, HomeBrandActivity::class.java)
                        }
                    }
                }
            })
        }
        rcv_child_brand.adapter = secondFormatAdapter
        // Completes a two-step scroll: once smoothScrollToPosition has brought a far target row on
        // screen and scrolling goes idle, a second smoothMoveToPosition call aligns that row to
        // the top.
        rcv_child_brand.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false
                    smoothMoveToPosition(recyclerView, mToPosition)
                }
            }
        })
        //加载分类下拉项
        secondFormatWindowAdapter = SecondFormatWindowAdapter(
            this,
            R.layout.item_second_format_window,
            mSecondTypeNameList
        )

    }

    // Only the first-level request starts here; the observer triggers the second-level load.
    override fun loadData() {
        mBrandListVM.loadBrandSpaceFirstFormat().observe(this, firstFormatObserver)
    }

    private val firstFormatObserver = object : ResponseObserver<List<FirstBrandFormat>>() {
        override fun value(value: List<FirstBrandFormat>?) {
            // The list is cleared before the null or empty check, so an empty response leaves no
            // categories in the backing list.
            mFirstFormatList.clear()
            if (value == null || value.size == 0) {
                return
            }
            // The first category is flagged selected before it goes to the adapter so it shows as
            // highlighted, and its brands load right away.
            value[0].isSelected = true
            mFirstFormatList.addAll(value)
            mFirstFormatAdapter.setDatas(mFirstFormatList)

            selectedSecondFormat(mFirstFormatList[0], 0)
        }

        override fun netError(msg: String) {
            super.netError(msg)
            this@BrandListActivity.msv_brand_status.setViewState(MultiStateView.ViewState.ERROR)
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            this@BrandListActivity.msv_brand_status.setViewState(MultiStateView.ViewState.CONTENT)
        }
    }

    /**
     * 选择二级菜单
     * @param firstBrandFormat FirstBrandFormat
     */
    fun selectedSecondFormat(firstBrandFormat: FirstBrandFormat, pos: Int) {
        if (pos == 0) {
            this.ll_expand_window.visibility = View.GONE
        } else {
            this.ll_expand_window.visibility = View.VISIBLE
        }
        //恢复初始态
        if (secondFormatWindow?.isShowing == true) {

            tv_expand.text = "展开"
            tv_expand.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawable(R.drawable.iv_second_format_expand),
                null
            )
            secondFormatWindow?.dismiss()
        }

        msv_brand_status.setViewState(MultiStateView.ViewState.LOADING)
        //会员关注特殊处理
        if (firstBrandFormat.name == "会员关注") {
            var head = firstBrandFormat.name?.substring(0, 2)
            var tail = firstBrandFormat.name?.substring(2)
            tv_second_type_name.text = "$head/$tail";
        } else {
            tv_second_type_name.text = firstBrandFormat.name
        }

        // Detaching the old request keeps a late response for a previously tapped category from
        // overwriting the lists of the one now selected.
        mSecondFormatLiveData?.removeObservers(this@BrandListActivity)
        mSecondFormatLiveData = mBrandListVM.loadBrandSpaceSecondFormat(
            SecondFormatParams(
                firstBrandFormat.id,
                AppUtil.getUserId()
            )
        ).apply { observe(this@BrandListActivity, secondFormatObserver) }
    }

    // Rebuilds both lists from the response. For example, format A with brands b1, b2 and format B
    // with none gives [Header A, b1, b2, Header B] for the grid and [A, B] for the window. The
    // state becomes EMPTY only when no headers were added, and both adapters are refreshed on
    // every call.
    private val secondFormatObserver = object : ResponseObserver<List<BrandList>>() {
        override fun value(value: List<BrandList>?) {
            mSecondFormatList.clear()
            mSecondTypeNameList.clear()
            if (value != null && value.size > 0) {
                value.forEach { item ->
                    mSecondTypeNameList.add(item.formatName!!)//添加头部到下拉分类列表
                    mSecondFormatList.add(SecondBrandFormatHeader(item.formatName))//加入头部
                    item.mallMerchantsBrandRes?.let {
                        if (it.size > 0) {
                            mSecondFormatList.addAll(it)
                        }
                    }
                }
            }
            //空页面
            if (mSecondFormatList.size == 0) {
                msv_brand_status.setViewState(MultiStateView.ViewState.EMPTY)
            } else {
                this@BrandListActivity.msv_brand_status.setViewState(MultiStateView.ViewState.CONTENT)
            }
            secondFormatAdapter.setDatas(mSecondFormatList)
            secondFormatWindowAdapter.setDatas(mSecondTypeNameList)

        }

        override fun netError(msg: String) {
            this@BrandListActivity.msv_brand_status.setViewState(MultiStateView.ViewState.ERROR)
        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            this@BrandListActivity.msv_brand_status.setViewState(MultiStateView.ViewState.CONTENT)
        }
    }


    // Click handling for the back button, the search entry (opened with SearchType(2)) and the
    // expand toggle.
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.iv_left_btn -> {
                finish()
            }
            R.id.ll_search -> {
                val bundle = Bundle()
                bundle.putSerializable("SearchType", SearchType(2))
                startActivity(bundle, HomeSearchActivity::class.java)
            }
            R.id.tv_expand -> {

                if (secondFormatWindow == null) {
                    // The window width is taken from ll_expand_window when the window is first
                    // built, so the bar must already be laid out. Because `this` is registered as
                    // the ViewInterface, getChildView is called to fill in the window content.
                    secondFormatWindow = CommonPopupWindow.Builder(this)
                        .setView(R.layout.layout_brand_space_second_format_window)
                        .setWidthAndHeight(this.ll_expand_window.width, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.AnimDownFilter)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(false)
                        .create()
                }

                // The label and icon are switched with the window state, so the text always names
                // the action the next tap will perform.
                if (secondFormatWindow?.isShowing == true) {
                    //关闭
                    tv_expand.text = "展开"
                    tv_expand.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getDrawable(R.drawable.iv_second_format_expand),
                        null
                    )
                    secondFormatWindow?.dismiss()
                } else {
                    //打开
                    tv_expand.text = "收起"
                    tv_expand.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getDrawable(R.drawable.iv_second_format_fold),
                        null
                    )
                    secondFormatWindow?.showAsDropDown(this@BrandListActivity.ll_expand_window, 0, 0)
                }
            }
        }
    }

    /**
     * 左侧菜单宽度按屏幕宽度动态设置
     */
    fun dynamicWidth() {
        mWidth =
            ((ScreenUtil.getScreenWidth(BaseApplication.instance) - ScreenUtil.dip2px(
                BaseApplication.instance,
                40f
            )) / 4f).toInt()
        this.recyclerview_left_menu.layoutParams.width = mWidth

    }

    // Fills the drop-down content. It is reached through the ViewInterface registered when the
    // window is built, and a null view is ignored. The grid has three columns and uses
    // secondFormatWindowAdapter, so it shows whatever the last secondFormatObserver call loaded.
    override fun getChildView(view: View?, layoutResId: Int) {
        if (view == null) {
            return
        }
        when (layoutResId) {
            R.layout.layout_brand_space_second_format_window -> {
                val rcv = view.findViewById<View>(R.id.rcv_brand_space_second_format_window) as RecyclerView
                rcv.layoutManager = GridLayoutManager(this@BrandListActivity, 3)
                rcv.addItemDecoration(
                    GridItemDecoration(
                        this@BrandListActivity,
                        2,
                        R.color.D0D2DA,
                        false,
                        true,
                        ScreenUtil.dip2px(this@BrandListActivity, 18f)
                    )
                )
                rcv.adapter = secondFormatWindowAdapter
                secondFormatWindowAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener {
                    override fun onClick(view: View, position: Int) {
                        // Finds the header row by building a new SecondBrandFormatHeader from the
                        // tapped name. This depends on header equality comparing by name, because
                        // no existing instance is looked up.
                        val headerIndex = mSecondFormatList.indexOf(SecondBrandFormatHeader(mSecondTypeNameList[position]))
                        smoothMoveToPosition(
                            mRecyclerView = this@BrandListActivity.rcv_child_brand,
                            position = headerIndex
                        )
                        // After a jump the window closes, and the toggle returns to its collapsed
                        // label and icon just as it does on a manual close.
                        tv_expand.text = "展开"
                        tv_expand.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            getDrawable(R.drawable.iv_second_format_expand),
                            null
                        )
                        secondFormatWindow?.dismiss()
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * RecyclerView 移动到当前位置
     * @param mRecyclerView  当前的RecyclerView
     * @param position  要跳转的位置
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        when {
            position < firstItem -> mRecyclerView.smoothScrollToPosition(position)
            position <= lastItem -> {
                val movePosition = position - firstItem
                // The range check keeps getChildAt from receiving an index outside the attached
                // children.
                if (movePosition in 0 until mRecyclerView.childCount) {
                    val top = mRecyclerView.getChildAt(movePosition).top
                    mRecyclerView.smoothScrollBy(0, top)
                }
            }
            else -> {
                mRecyclerView.smoothScrollToPosition(position)
                mToPosition = position
                mShouldScroll = true
            }
        }
    }
}
