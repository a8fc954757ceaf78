/*
 * Renders SecondBrandFormatHeader items as category title rows that show the header's name between
 * the grid cells.
 */
package com.sylevan.yhmalls.module_home.business.brand.list.adapter

import android.widget.LinearLayout

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.SecondBrandFormatHeader

class SecondFormatHeaderDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int  = R.layout.delegate_second_format_header

    /**
     * Claims only header items, so the grid delegate handles the brand entries in the same list.
     */
    override fun isForViewType(item: Any?, position: Int): Boolean =(item is SecondBrandFormatHeader)

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        t?.let {data ->
            holder?.let {h ->
                h.getView<LinearLayout>(R.id.header_view).layoutParams.height = ScreenUtil.dip2px(BaseApplication.instance,42F)
                h.setText(R.id.tv_brand_category, (data as SecondBrandFormatHeader).name)
            }
        }
    }
}
