/*
 * Shows a trade-area filter for the cached city. loadData requests areas through MarketListVM, and
 * the observer refills areaList in place. Clicking rb_area builds both adapters over areaList and
 * areaChildList, then showPop opens a drop-down under rg_filter and fades in dim_view.
 * getChildView binds the popup's lists, and tapping a first-level area copies its children into
 * areaChildList for the second-level adapter. The popup closes on a dim_view click, on back press
 * or in onDestroy, and its dismiss listener fades dim_view out.
 */
package com.sylevan.yhmalls.module_home.business.mall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.widget.DimView
import com.sylevan.yhmalls.baselib.widget.filter.popup.CommonPopupWindow
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.AreaResp
import com.sylevan.yhmalls.module_home.bean.AreaRe
import com.sylevan.yhmalls.module_home.business.mall.list.MarketListVM
import com.sylevan.yhmalls.module_home.business.mall.list.adapter.AreaAdapter
import com.sylevan.yhmalls.module_home.business.mall.list.adapter.AreaChildAdapter

class MarketListActivity : BaseActivity(), CommonPopupWindow.ViewInterface {

    lateinit var areaAdapter: AreaAdapter //左侧区域一级城市adapter
    lateinit var areaChildAdapter: AreaChildAdapter //左侧区域二级城市adapter
    /**
     * Null until showPop first runs and again after onDestroy; every check tests for null and
     * isShowing before it dismisses.
     */
    var popupWindow: CommonPopupWindow? = null
    private val marketListVM = MarketListVM()

    /**
     * 当前城市的全部商圈信息
     */
    var areaList: MutableList<AreaResp> = mutableListOf()

    /**
     * 当前选中城市的二级城市
     */
    private val areaChildList: MutableList<AreaRe> = mutableListOf()
    /**
     * A null value still clears areaList and leaves it empty, while the two error callbacks leave
     * the list unchanged.
     */
    private val areaObserver = object : ResponseObserver<List<AreaResp>>() {
        override fun value(value: List<AreaResp>?) {
            // 保持同一个列表实例，适配器持有该引用
            areaList.clear()
            value?.let { areaList.addAll(it) }
        }

        override fun handleError(code: String, msg: String) {

        }

        override fun netError(msg: String) {

        }

    }

    override fun contentViewId(): Int = R.layout.activity_mall_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TextView>(R.id.rb_area).setOnClickListener(ClickProxy(this))
        findViewById<DimView>(R.id.dim_view).setOnClickListener(ClickProxy(this))
    }

    override fun loadData() {
        super.loadData()

        //获取缓存定位信息
        var boxLocation: BoxLocation = BaseApplication.getBoxLocation()
        //请求商圈数据
        marketListVM.loadCityTradeArea(boxLocation.city ?: "上海市").observe(this, areaObserver)

    }

    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.rb_area -> {
                // Both adapters are rebuilt on every click but wrap the same list instances.
                // getChildView reads these lateinit fields, so they must be assigned before
                // showPop builds the popup.
                areaAdapter = AreaAdapter(BaseApplication.instance, R.layout.item_area_layout, areaList)
                areaChildAdapter = AreaChildAdapter(BaseApplication.instance, R.layout.item_child_area_layout, areaChildList)
                showPop()
            }
            R.id.dim_view -> {
                if (this.popupWindow != null && popupWindow!!.isShowing) {
                    this.popupWindow?.dismiss()
                }
            }
        }
    }

    override fun onBackPressed() {
        //拦截掉，popwindow显示的时候返回键只是退出popwindow,不退出activity
        if (this.popupWindow != null && popupWindow!!.isShowing) {
            this.popupWindow?.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A popup that is still showing is dismissed before the reference is dropped, so the
        // finished activity leaves no open window.
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow?.dismiss()
            }
            popupWindow = null;
        }
    }

    fun showPop() {
        // A click while the popup is showing does nothing, so a second window is not stacked on
        // top.
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }
        // The height is 60% of the screen, so 2000 px gives 1200. Outside touches are off, which
        // leaves the dim_view click and back press to dismiss it.
        popupWindow = CommonPopupWindow.Builder(this)
                .setView(R.layout.layout_mall_filter)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6).toInt())
                .setAnimationStyle(R.style.AnimDownFilter)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create()
        popupWindow?.run {
            // Fades dim_view out on every dismissal path, matching the fade-in just below.
            setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.GONE)
                }
            })

            findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.VISIBLE)
            this.showAsDropDown(findViewById<RadioGroup>(R.id.rg_filter))
        }
    }

    /**
     * view与数据绑定
     */
    override fun getChildView(view: View?, layoutResId: Int) {
        view?.let { rootView ->
            findViewById<RecyclerView>(R.id.rcv_menu)?.run {
                layoutManager = LinearLayoutManager(this@MarketListActivity, LinearLayoutManager.VERTICAL, false)
                adapter = areaAdapter
            }

            (rootView.findViewById<View>(R.id.rcv_menu) as? RecyclerView ?: return).run {
                layoutManager = LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false)
                adapter = areaChildAdapter
            }

            // Tapping a first-level item replaces areaChildList with that area's areaRes. When
            // areaRes is null, the second-level list keeps its previous contents.
            areaAdapter?.setEasyOnItemChildClickListener { _, position ->
                val childAreaList = areaList[position].areaRes ?: return@setEasyOnItemChildClickListener
                areaChildList.clear()
                areaChildList.addAll(childAreaList)
                areaChildAdapter.setDatas(areaChildList)
            }

            areaChildAdapter?.setEasyOnItemChildClickListener { _, _ ->
            }


        }
    }
}
