/*
 * Exposes the order screens' server calls as LiveData. Each method passes its arguments on to a
 * MineRepo request and hands the result to execute from BaseLiveVM, which turns it into the
 * LiveData that callers observe. The ViewModel keeps no state of its own beyond what the base
 * class holds.
 */
package com.sylevan.yhmalls.module_mine.order

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.GoodsDetailsBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.order.bean.DeleteOrderBean
import com.sylevan.yhmalls.module_mine.order.points.PointOrderBean
import com.sylevan.yhmalls.module_mine.points.bean.HotBean
import com.sylevan.yhmalls.module_mine.points.bean.OrderIdBean

class OrderVm : BaseLiveVM<MineRepo>() {
    /**
     * Returns the MineRepo object itself, so every OrderVm works against the same repository
     * instance.
     */
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    fun getOrderListByCondition(
        pageSize: Int,
        offsetPage: Int,
        type: String,
        platforms: String
    ): LiveData<BaseResponse<PointOrderBean>> {
        return execute(MineRepo.getOrderListByCondition(pageSize, offsetPage, type, platforms))
    }

    fun cancelOrder(orderId: String, remark: String): LiveData<BaseResponse<Any>> {
        return execute(mRepo.cancelOrder(orderId, remark))
    }

    fun gotGoods(orderId: OrderIdBean): LiveData<BaseResponse<Any>> {
        return execute(mRepo.gotGoods(orderId))
    }

    fun getListOrderRefund(offsetPage: Int): LiveData<BaseResponse<PointOrderBean>> {
        return execute(mRepo.getListOrderRefund(offsetPage))
    }

    fun loadGetPage(
        lat: Double, lng: Double, firstTypeId: String, sortType: Int,
        offsetPage: Int, pageSize: Int, recommendData: Int
    ): LiveData<BaseResponse<HotBean>> {
        // The eighth argument of getIndexPage is always an empty string here, placed between
        // pageSize and recommendData, so callers cannot set it.
        return execute(
            MineRepo.getIndexPage(
                lat,
                lng,
                firstTypeId,
                sortType,
                offsetPage,
                pageSize,
                "",
                recommendData
            )
        )
    }

    fun getDeviceGoodsDetails(
        skuId: String,
        lat: Double,
        lng: Double
    ): LiveData<BaseResponse<GoodsDetailsBean>> {
        return execute(mRepo.getDeviceGoodsDetails(skuId, lat, lng))
    }

    fun mallDelOrderById(delete: DeleteOrderBean): LiveData<BaseResponse<Any>> {
        return execute(mRepo.mallDelOrderById(delete))
    }
}
