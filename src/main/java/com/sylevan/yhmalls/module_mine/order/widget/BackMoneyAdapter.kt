/*
 * List adapter for the refund and cancel reasons that shows one reason per row. It marks at most
 * one row as selected by comparing each row's position with the stored index p.
 */
package com.sylevan.yhmalls.module_mine.order.widget

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_mine.R

/**
 * 功能： 退款/取消订单原因
 */
class BackMoneyAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_back_money, data) {
    /**
     * -1 matches no row, so all rows start unselected. setPosition does not redraw anything, so
     * the caller must refresh the list afterwards.
     */
    var p = -1
    fun setPosition(index: Int) {
        this.p = index
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {

        if (helper == null || item == null) return
        helper.setText(R.id.tv_sss,item)
        val ivSelected = helper.getView<ImageView>(R.id.iv_selected)
        // Only the row whose layout position equals p gets the selected background; every other
        // row is reset to the unselected one, which clears stale state on recycled views.
        if (p == helper.layoutPosition) {
            ivSelected.setBackgroundResource(R.drawable._selected)
        } else {
            ivSelected.setBackgroundResource(R.drawable._selected_weixuan)
        }
    }
}
