/*
 * Shows string titles as a row of tabs, giving the tab at the selected layout position a rounded
 * background and the accent colour. Every other tab gets no background and the standard text
 * colour. Selecting only stores the index, so the caller has to refresh the list to redraw the
 * tabs.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_home.R

class TotalTopTagAdapter(arrayTitle: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_total_top_tag, arrayTitle) {

    /**
     * The custom setter only stores the value, so assigning mSelected or calling setSelected
     * triggers no redraw. The default of 0 selects the first tab.
     */
    var mSelected = 0
        set(value) {
            field = value
        }

    fun setSelected(selected: Int) {
        mSelected = selected
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper == null || item == null) return
        val tvItem = helper.getView<TextView>(R.id.tv_item)
        tvItem.text = item

        if (mSelected == helper.layoutPosition) {
            tvItem.setBackgroundResource(R.drawable.shape_yellow_ff8425_bg_g)
            tvItem.setTextColor(ContextCompat.getColor(mContext, R.color.yellowFF8425))
        } else {
            // Resource 0 clears the selected shape that a recycled tab might still carry.
            tvItem.setBackgroundResource(0)
            tvItem.setTextColor(ContextCompat.getColor(mContext, R.color.main_txt_666_color))
        }

    }
}
