/*
 * Callback the variant dialog uses to hand over the confirmed stock.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import com.sylevan.yhmalls.module_mine.order.bean.Stock

interface OrderImp {
    fun jump(currentStockMode: Stock)
}
