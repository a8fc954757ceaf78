/*
 * Popup window that shows goods types in a four-column grid and reports the chosen one through
 * DisImp. The content view, layout manager and adapter are built once in init, and the adapter
 * starts empty. setDis then supplies both the callback and the rows, so it must run before the
 * user can tap an item. A tap calls the callback and then closes the popup.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.module_mine.points.bean.AllGoodsTypeBean
import com.sylevan.yhmalls.module_mine.points.imp.DisImp

class SingleGridListWindow(context:Context):PopupWindow() {

    private var mData:List<AllGoodsTypeBean> = ArrayList()
    private lateinit var mDis:DisImp
    private var dialogPointHomeAdapter:DialogPointHomeAdpter


    init {
        val contentLayout = LayoutInflater.from(context).inflate(R.layout.layout_sigle_grid_list,null) as ConstraintLayout
        val rv_dialog = contentLayout.findViewById<RecyclerView>(R.id.rv_dialog)

        val gridLayoutManager = GridLayoutManager(context,4,
            RecyclerView.VERTICAL, false)
        rv_dialog.layoutManager = gridLayoutManager
        // The adapter starts with no data, and rows appear only after setDis calls setNewData.
        dialogPointHomeAdapter =  DialogPointHomeAdpter(null)
        rv_dialog.adapter = dialogPointHomeAdapter
        dialogPointHomeAdapter.setOnItemClickListener { adapter, view, position ->
            var item = adapter.getItem(position) as AllGoodsTypeBean
            // mDis is lateinit, so a tap before setDis throws. The callback runs before dismiss
            // closes the popup.
            mDis.dis(item.name,item.id)
            dismiss()
        }
        // The popup takes the full width and only as much height as the grid needs.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        // The background is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView =contentLayout


    }

    override fun getHeight(): Int {
        return super.getHeight()
    }

    /**
     * This replaces the callback and the rows together. A later call swaps in the new list.
     */
    fun setDis(dis: DisImp, data: List<AllGoodsTypeBean>){
        mDis = dis
        mData = data
        dialogPointHomeAdapter.setNewData(data)
    }

    // Always reports match-parent width
    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
}
