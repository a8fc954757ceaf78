/*
 * View model for the order detail screen. Each method forwards to MineRepo through execute and
 * returns LiveData carrying the BaseResponse.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.order.bean.MineOrderInfo

/**
 * 订单详情
 */
class OrderDetailVM : BaseLiveVM<MineRepo>() {
    /**
     * This repository object becomes mRepo for both calls.
     */
    override fun createRepo() = MineRepo

    /**
     *  订单详情
     */
    fun orderDetail(orderId: String): LiveData<BaseResponse<MineOrderInfo>> = execute(mRepo.orderDetail(orderId))

    /**
     * 取消订单
     */
    fun cancelOrder(orderId: String, remark: String): LiveData<BaseResponse<Any>> = execute(mRepo.cancelOrder(orderId, remark))
}
