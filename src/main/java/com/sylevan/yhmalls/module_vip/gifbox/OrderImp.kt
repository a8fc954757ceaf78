/*
 * Callback contract: an implementer receives the chosen GoodsStock through jump.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import com.sylevan.yhmalls.baselib.bean.GoodsStock

interface OrderImp {
    fun jump(currentStockMode: GoodsStock)
}
