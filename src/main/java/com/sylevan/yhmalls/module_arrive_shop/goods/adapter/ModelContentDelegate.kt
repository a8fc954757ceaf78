/*
 * Renders a GoodsModelsContent entry as a tappable option in the same multi-type list where
 * ModelTitleDelegate draws headings. The item's status sets the enabled state, background and text
 * color of the view. The text view is registered for child clicks so that the adapter's listener
 * receives taps on options.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods.adapter

import android.graphics.Color
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.GoodsModelsContent
import com.sylevan.yhmalls.module_arrive_shop.bean.ModelStatus

/**
 * @description：模式和尺寸
 */
class ModelContentDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_models_content
    }

    /**
     * Matching on class lets this delegate share an adapter with the title delegate. The cast in
     * convert relies on this check having selected it.
     */
    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is GoodsModelsContent
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder == null || t == null) return
        t as GoodsModelsContent
        val textview = holder.getTextView(R.id.tv_models_content) as TextView
        textview.text = t.content
        // NORMAL is enabled with a gray background and #666666 text. ENABLED is enabled with the
        // size_selected background and red text. UNABLED is disabled with grey #c0c0c0 text. Any
        // other status changes nothing, so a recycled view keeps whatever look it last had.
        when (t.status) {
            ModelStatus.NORMAL -> {
                textview.apply {
                    isEnabled = true
                    setBackgroundResource(R.drawable.gray_left_right_cycler_solid_gray)
                    setTextColor(Color.parseColor("#666666"))
                }
            }
            ModelStatus.ENABLED -> {
                textview.apply {
                    isEnabled = true
                    setBackgroundResource(R.drawable.size_selected)
                    setTextColor(Color.parseColor("#ff1010"))
                }
            }
            ModelStatus.UNABLED -> {
                textview.apply {
                    isEnabled = false
                    setBackgroundResource(R.drawable.noselected)
                    setTextColor(Color.parseColor("#c0c0c0"))
                }
            }
            else -> {

            }
        }
        holder.setOnItemChildClickListener(R.id.tv_models_content)
    }

}
