/*
 * Declares jump, which receives a Stock2 as currentStockMode and returns nothing.
 */
package com.sylevan.yhmalls.module_mine.points.imp

import com.sylevan.yhmalls.baselib.bean.Stock2

interface OrderImp {
    fun jump(currentStockMode: Stock2)
}
