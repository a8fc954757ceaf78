/*
 * Renders ProductModelsContent items as option chips inside a multi-type list. The list asks
 * isForViewType for each item, inflates the returned layout for a match and then calls convert.
 * convert styles the chip from the item's ModelStatus and registers it for child clicks.
 */
package com.sylevan.yhmalls.module_mine.order.adapter

import android.graphics.Color
import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.order.bean.ModelStatus
import com.sylevan.yhmalls.module_mine.order.bean.ProductModelsContent

class ModelContentDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_models_content
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is ProductModelsContent
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder == null || t == null) return
        // The cast relies on isForViewType having routed only ProductModelsContent items here.
        val modelContent = t as ProductModelsContent
        val tv = holder.getTextView(R.id.tv_models_content)
        tv.text = modelContent.content
        // ENABLED shows the chosen option with red text and a selected background. NORMAL is
        // selectable and gray. UNABLED disables the view, so a tap on it delivers no click.
        when (modelContent.status) {
            ModelStatus.ENABLED -> {
                tv.isEnabled = true
                tv.setBackgroundResource(R.drawable.size_selected)
                tv.setTextColor(Color.parseColor("#ff1010"))
            }
            ModelStatus.NORMAL -> {
                tv.isEnabled = true
                tv.setBackgroundResource(R.drawable.gray_left_right_cycler_solid_gray)
                tv.setTextColor(Color.parseColor("#666666"))

            }
            ModelStatus.UNABLED -> {
                tv.isEnabled = false
                tv.setBackgroundResource(R.drawable.noselected)
                tv.setTextColor(Color.parseColor("#c0c0c0"))

            }
        }

        // Lets the adapter's child-click listener receive taps on the chip.
        holder.setOnItemChildClickListener(R.id.tv_models_content)
    }

}
