/*
 * Shows a bottom dialog listing the given tag strings in a two-column grid, with 10dp item
 * spacing. Tapping a tag sends that string to ImpListener.userOpen and closes the dialog. The
 * close icon only dismisses, so the listener is never called. Selection therefore reaches the
 * caller only through userOpen, one string per dialog.
 */
package com.sylevan.yhmalls.baselib.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.box_adapter.TagProfessionAdapter
import com.sylevan.yhmalls.baselib.imp.ImpListener
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.baselib.widget.rcv.GridSpaceItemDecoration

/**
 * 选择标签
 */
class TagProfessionDialog(val mData: List<String>, ctx: Context, val mImpListener: ImpListener) : BottomBaseDialog<TagProfessionDialog>(ctx) {
    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance)
            .inflate(R.layout.dialog_tag_ptofession, null, false)
    }

    override fun setUiBeforShow() {

    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view?:return
        val close = view.findViewById(R.id.iv_close) as ImageView
        close.setOnClickListener {
            dismiss()
        }
        val rvTag = view.findViewById(R.id.rv_tag) as RecyclerView
        val manage = GridLayoutManager(BaseApplication.instance, 2)
        // The 10dp gap is turned into pixels for this screen's density before being passed to the
        // decoration.
        rvTag.addItemDecoration(GridSpaceItemDecoration(ScreenUtil.dip2px(context, 10f), false))
        rvTag.layoutManager = manage
        // The adapter gets its own mutable copy, so mData itself is never changed by the list.
        val adapter  = TagProfessionAdapter(mData.toMutableList())
        rvTag.adapter  = adapter
        // These lambda parameters shadow the outer adapter and view. The item is read back from
        // the adapter at the tapped position and cast to String.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item : String  = adapter.getItem(position) as String
            mImpListener.userOpen(item)
            this.dismiss()
        }
    }
}
