/*
 * Adapts a mutable list of GoodsStockPromoteRes to rows inflated from the given layout through
 * CommonAdapter; convert puts no goods data into each row's ViewHolder.
 */
package com.sylevan.yhmalls.module_arrive_shop.category

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.GoodsStockPromoteRes

class ArriveShopCategoryAdapter(ctx: Context, layoutId: Int, datas: MutableList<GoodsStockPromoteRes>) :
        CommonAdapter<GoodsStockPromoteRes>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: GoodsStockPromoteRes?, position: Int) {

    }
}
