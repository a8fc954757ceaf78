/*
 * Forwards payment and order requests to MineRepo and hands each result back as LiveData through
 * the inherited execute. The covered requests are Alipay app payment, order status lookup,
 * write-off code, business records for a pay order and order detail. The class keeps no state of
 * its own, and each call starts one independent request whose LiveData the caller observes.
 */
package com.sylevan.yhmalls.module_mine.pay.success

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.pay.BussinessRes
import com.sylevan.yhmalls.module_mine.pay.OrderBean
import com.sylevan.yhmalls.module_mine.pay.PayBean
import com.sylevan.yhmalls.module_mine.pay.SuccessBean
import com.sylevan.yhmalls.module_mine.pay.ToPayBean
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail

class PaySuccessVM : BaseLiveVM<MineRepo>() {
    /**
     * Supplies the repository used by the base view model; MineRepo is an object, so the same
     * instance comes back every time.
     */
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    /**
     *  描述：支付宝支付
     */
    fun aliAppOrderPay(data: ToPayBean): LiveData<BaseResponse<PayBean>>  =
            execute(mRepo.aliAppOrderPay(data))


    /**
     * The response body is untyped, so callers must read the status out of the raw value.
     */
    fun getOrderStatusById(data: SuccessBean): LiveData<BaseResponse<Any>> =
            execute(mRepo.getOrderStatusById(data))
     fun writeoffCode(orderId: String): LiveData<BaseResponse<OrderBean>> =
            execute(mRepo.writeoffCode(orderId))

     /**
      * The paging values go to the repository unchanged, in the order payOrderNo, pageSize,
      * offsetPage.
      */
     fun  getRpOrderBussinessRes(payOrderNo: String,pageSize:Int,offsetPage:Int):LiveData<BaseResponse<List<BussinessRes>>> =
             execute(mRepo.getRpOrderBussinessRes(payOrderNo,pageSize,offsetPage))

     //获取订单详情
     fun postOrderDetail(orderId: String):LiveData<BaseResponse<NewPointOrderDetail>> =
             execute(MineRepo.postOrderDetail(orderId))
}
