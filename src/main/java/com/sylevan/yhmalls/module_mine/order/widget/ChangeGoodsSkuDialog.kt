/*
 * Bottom dialog for changing a goods specification. Its close icon uses this class as the click
 * listener, and onClick dismisses the dialog for that view. The recycler gets a flexbox layout
 * manager, so its items flow in rows from left to right and wrap onto new lines.
 */
package com.sylevan.yhmalls.module_mine.order.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_mine.R

/**
 * 功能： 更换商品规格弹出框
 */
class ChangeGoodsSkuDialog(context: Context)  : BottomBaseDialog<ChangeGoodsSkuDialog>(context), View.OnClickListener {
    override fun setUiBeforShow() {
    }

    override fun onCreateView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_change_goods_sku, null, false)
    }

    override fun onViewCreated(inflateView: View?) {
        // With no inflated view there is nothing to wire up, so setup stops here.
        if (inflateView == null) return

        inflateView.findViewById<ImageView>(R.id.iv_change_goods_dialog_close).setOnClickListener(this)


        val rvChangeGoods = inflateView.findViewById<RecyclerView>(R.id.rv_change_goods_recycler)
        val mLayoutManager = FlexboxLayoutManager(BaseApplication.instance)
        //设置主轴排列方式
        mLayoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        mLayoutManager.flexWrap = FlexWrap.WRAP
        // Each wrapped line is packed toward its start edge, and any leftover space goes to the
        // end.
        mLayoutManager.justifyContent = JustifyContent.FLEX_START
        rvChangeGoods.layoutManager = mLayoutManager


    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (view?.id) {
            R.id.iv_change_goods_dialog_close -> {
                dismiss()
            }
        }
    }


}
