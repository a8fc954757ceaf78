/*
 * Gives the goods-stock detail screen three order lookups by order id, each passing the matching
 * MineRepo request through the base class's execute so the caller receives an observable result.
 */
package com.sylevan.yhmalls.module_mine.get_goods.detail

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.order.bean.MineOrderInfo

class GoodsStockDetailVM : BaseLiveVM<MineRepo>() {
    /**
     * Returns the shared MineRepo object itself rather than building a new instance.
     */
    override fun createRepo(): MineRepo =MineRepo

    fun orderDetail(orderId:String): LiveData<BaseResponse<MineOrderInfo>> {
        return execute(
                mRepo.orderDetail(orderId)
        )
    }

    // 获取订单二维码
    fun getQRCodeOrderDetail(orderId:String) = execute(
            mRepo.getQRCodeOrderDetail(orderId)
    )

    fun postOrderDetail(orderId:String)= execute(
            mRepo.postOrderDetail(orderId)
    )
}
