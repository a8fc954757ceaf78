/*
 * Renders one selectable specification value in a multi-type list whose items are plain Any.
 * isForViewType claims only ProductModelsContent items, which is what makes the cast in convert
 * hold. convert then styles the text view from the item's ModelStatus and registers the view for
 * child clicks.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.graphics.Color

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.ModelStatus
import com.sylevan.yhmalls.module_vip.bean.ProductModelsContent

/**
 * Description :商品规格详情
 */
class ModelContentDelegate : ItemViewDelegate<Any> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.vip_product_guige_content
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is ProductModelsContent
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if (holder != null && t != null) {
            val contentModel = t as ProductModelsContent
            val textView = holder.getTextView(R.id.tv_product_content)
            textView.text = contentModel.content
            // NORMAL and ENABLED both leave the view enabled and differ only in background and
            // text color.
            when (contentModel.status) {
                ModelStatus.NORMAL -> {
                    textView.isEnabled = true
                    textView.setBackgroundResource(R.drawable.shape_product_guige_content_back)
                    textView.setTextColor(Color.parseColor("#999999"))
                }
                ModelStatus.ENABLED -> {
                    textView.isEnabled = true
                    textView.setBackgroundResource(R.drawable.shape_product_guige_content_selected_back)
                    textView.setTextColor(Color.parseColor("#FF642E"))
                }
                ModelStatus.UNABLED -> {
                    // A disabled view does not pass taps to its click listener, so a value in this
                    // state cannot be picked.
                    textView.isEnabled = false
                    textView.setBackgroundResource(R.drawable.shape_product_guige_content_notuse_back)
                    textView.setTextColor(Color.parseColor("#DBDBDB"))
                }
            }
            // This runs after styling for every status, so each row is registered whatever its
            // state.
            holder.setOnItemChildClickListener(R.id.tv_product_content)
        }
    }
}
