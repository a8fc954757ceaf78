/*
 * Shows a popup grid of first-level categories, four per row, full width and 30% of the screen
 * high. The constructor copies the given list, builds the adapter on that copy and wires cell
 * clicks. A caller registers a callback through setOnMenuClickListener. The callback gets the
 * tapped item and its index, and then the popup dismisses itself.
 */
package com.sylevan.yhmalls.module_arrive_shop.list.window

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.listener.EasyOnItemChildClickListener
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ArriveShopCategoryInfo
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.MultiStateView
import com.sylevan.yhmalls.module_arrive_shop.R

/**
 * 分类 popwindow
 */
class FirstCategoryWindow(context: Context?, list : MutableList<ArriveShopCategoryInfo>) :
    PopupWindow(context) {

    private lateinit var mAdapter:FirstCategoryAdapter
    /**
     * Holds a copy of the constructor list, so the adapter and the click lookup share this list
     * rather than the caller's.
     */
    private val dataList:MutableList<ArriveShopCategoryInfo> =ArrayList()

    /**
     * Stays null until setOnMenuClickListener is called, and until then a tap only dismisses the
     * popup.
     */
    private var menuClickMethod: ((ArriveShopCategoryInfo, Int) -> Unit)? = null

    init {
        dataList.clear()
        dataList.addAll(list)
        val contentView = LayoutInflater.from(BaseApplication.instance as Context)
            .inflate(R.layout.layout_popup_first_category, null)
        val mMultiState: MultiStateView = contentView!!.findViewById(R.id.msv_category)
        val mRcvFirstCategory: RecyclerView = contentView!!.findViewById(R.id.rcv_first_category)
        // The content state is set at once, so no loading or empty state is shown, even for an
        // empty list.
        mMultiState.viewState = MultiStateView.ViewState.CONTENT
        mRcvFirstCategory.layoutManager = GridLayoutManager(BaseApplication.instance as Context,4)
        mAdapter = FirstCategoryAdapter(dataList);
        mAdapter.setEasyOnItemChildClickListener(object : EasyOnItemChildClickListener{
            override fun onClick(view: View, position: Int) {

                when(view.id){
                    R.id.root ->{
                        if(menuClickMethod != null){
                            // The position indexes dataList, which matches the adapter's rows
                            // because both use the same list.
                            menuClickMethod!!.invoke(dataList[position],position)
                        }
                        dismiss()
                    }
                }
            }
        })

        mRcvFirstCategory.adapter = mAdapter


        // For example, a screen 2000 px tall gives a popup 600 px tall.
        setHeight((ScreenUtil.getScreenHeight(BaseApplication.instance as Context) * 0.3).toInt())
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // A color of zero has zero alpha, so the popup background is transparent.
        setBackgroundDrawable(ColorDrawable(0x0000000))
        this.contentView = contentView
    }

    fun setOnMenuClickListener(f: ((ArriveShopCategoryInfo, Int) -> Unit)){
        menuClickMethod = f
    }

    // 宽度始终铺满屏幕
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

}
