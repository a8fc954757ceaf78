/*
 * Callback interface that hands one GoodsStock to its implementer through jump.
 */
package com.sylevan.yhmalls.module_mine.home

import com.sylevan.yhmalls.baselib.bean.GoodsStock

interface OrderImp {
    fun jump(currentStockMode: GoodsStock)
}
