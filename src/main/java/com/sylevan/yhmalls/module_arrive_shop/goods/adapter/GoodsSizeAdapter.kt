/*
 * A CommonAdapter over BlGoodStock items that inflates one size-grid item layout per entry, with
 * the application instance as context.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods.adapter

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BlGoodStock
import com.sylevan.yhmalls.module_arrive_shop.R

class GoodsSizeAdapter(datas: MutableList<BlGoodStock>) :
    CommonAdapter<BlGoodStock>(BaseApplication.instance, R.layout.item_gridview_size_layout, datas) {

    override fun convert(holder: ViewHolder?, t: BlGoodStock?, position: Int) {

    }
}
