/*
 * Serializable product-list result pairing a remaining time with promoted goods stock entries.
 */
package com.sylevan.yhmalls.module_arrive_shop.bean

import com.sylevan.yhmalls.baselib.bean.GoodsStockPromoteRes
import java.io.Serializable

/**
 *
 * @ProjectName:    YHMalls
 * @Package:        com.sylevan.yhmalls.module_arrive_shop.bean
 * 商品列表
 */
class GoodsStockPromoteResult() : Serializable {
    var surplusTime: Long = 0
    /**
     * Null until assigned, so readers must null-check it.
     */
    var goodsStockPromoteResList: List<GoodsStockPromoteRes>? = null
}
