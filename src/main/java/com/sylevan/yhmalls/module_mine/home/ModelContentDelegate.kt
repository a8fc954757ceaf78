/*
 * Binds one product spec option cell in a multi-type list. isForViewType routes
 * ProductModelsContent items to this delegate. convert then sets the option text, styles it by its
 * status and registers the text view for the adapter's child-click callback.
 */
package com.sylevan.yhmalls.module_mine.home

import android.graphics.Color
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.ModelStatus
import com.sylevan.yhmalls.module_mine.home.bean.ProductModelsContent

class ModelContentDelegate:ItemViewDelegate<Any>{
    override fun getItemViewLayoutId(): Int = R.layout.vip_product_guige_content

    override fun isForViewType(item: Any?, position: Int): Boolean = item is ProductModelsContent

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        // A null holder or item leaves the cell unbound.
        if (holder==null||t==null) return
        val data = t as ProductModelsContent
        val tvStandard = holder.getTextView(R.id.tv_product_content) as TextView
        tvStandard.text = data.content

        // Any status other than these three changes nothing, so a recycled cell keeps the enabled
        // state, background and colour of the item it last showed.
        when (data.status) {
            ModelStatus.NORMAL -> {//正常
                tvStandard.isEnabled = true
                tvStandard.setBackgroundResource(R.drawable.shape_product_guige_content_back)
                tvStandard.setTextColor(Color.parseColor("#999999"))
            }
            ModelStatus.ENABLED -> {//可用的
                tvStandard.isEnabled = true
                tvStandard.setBackgroundResource(R.drawable.shape_product_guige_content_selected_back)
                tvStandard.setTextColor(Color.parseColor("#FF642E"))
            }
            // A disabled view does not run its click handling on touch, so an unavailable option
            // cannot be picked by tapping it.
            ModelStatus.UNABLED -> {//不可用的
                tvStandard.isEnabled = false
                tvStandard.setBackgroundResource(R.drawable.shape_product_guige_content_notuse_back)
                tvStandard.setTextColor(Color.parseColor("#DBDBDB"))
            }
            else->{}
        }
        holder.setOnItemChildClickListener(R.id.tv_product_content)
    }
}
