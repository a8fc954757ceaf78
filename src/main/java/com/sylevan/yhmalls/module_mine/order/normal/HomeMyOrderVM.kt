/*
 * Exposes the order-related server calls as LiveData for screens such as the order list. Each
 * method passes its arguments unchanged to the matching MineRepo call, gives that result to
 * execute from BaseLiveVM and returns the LiveData that execute produces. createRepo returns the
 * MineRepo object that the calls go through. The view model holds no state of its own beyond what
 * BaseLiveVM provides.
 */
package com.sylevan.yhmalls.module_mine.order.normal

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.order.bean.ApplyBillParams
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import com.sylevan.yhmalls.module_mine.order.bean.ChangeOrderBean
import com.sylevan.yhmalls.module_mine.order.bean.DefaultInvoiceBean
import com.sylevan.yhmalls.module_mine.order.bean.MineOrderInfo
import com.sylevan.yhmalls.module_mine.order.bean.ReturnMoneyAndGoodsParams

/**
 * Every method builds a new LiveData on each call, so a caller observes the result of that one
 * request. The list fragment uses loadOrderList with its current page and cancelOrder with the
 * chosen reason.
 */
class HomeMyOrderVM:BaseLiveVM<MineRepo>() {
    /**
     * Returns MineRepo itself, with no constructor call, so every instance of this view model gets
     * the same repository object.
     */
    override fun createRepo(): MineRepo {
        return MineRepo
    }


    /*订单列表*/
    fun loadOrderList(type:Int,userId:String?,offsetPage:Int): LiveData<BaseResponse<MutableList<MineOrderInfo>>> = execute(
        mRepo.loadOrderList(
            type,
            userId,
            offsetPage
        )
    )


    /*获取七牛云凭证Token*/
    fun loadQiniuToken(authTokenParams: AuthTokenParams): LiveData<BaseResponse<List<QiniuNewToken>>> = execute(
        mRepo.loadQiniuToken(
            authTokenParams
        )
    )


    /**
     * Takes the same parameter and gives the same result type as loadQiniuToken, but goes to the
     * repository's loadQiniuAuthToken.
     */
    fun loadQiniuAuthToken(authTokenParams: AuthTokenParams): LiveData<BaseResponse<List<QiniuNewToken>>> = execute(
        mRepo.loadQiniuAuthToken(
            authTokenParams
        )
    )
    /*订单取消*/
    fun cancelOrder(orderId:String,remark:String): LiveData<BaseResponse<Any>> = execute(
        mRepo.cancelOrder(
            orderId,
            remark
        )
    )


    /*确定完成积分商城商品兑换提交*/
    fun pointSubmitOrder(changeOrderBean: ChangeOrderBean): LiveData<BaseResponse<Any>> = execute(
        mRepo.pointSubmitOrder(
            changeOrderBean
        )
    )

    /* 申请退款/退货提交*/
    fun applyRefund(imgs: String, orderId: Long, reFundNotes: String, refundType: String): LiveData<BaseResponse<Any>> = execute(
        mRepo.applyRefund(
            imgs, orderId, reFundNotes, refundType
        )
    )

    /*申请退货接口*/
    fun returnMoneyAndGoodsSubmitOrder(returnMoneyAndGoodsParams: ReturnMoneyAndGoodsParams): LiveData<BaseResponse<Any>> = execute(
        mRepo.returnMoneyAndGoodsSubmitOrder(
            returnMoneyAndGoodsParams
        )
    )

    /*申请换货接口*/
    fun exchangeGoodsSubmit(returnMoneyAndGoodsParams: ReturnMoneyAndGoodsParams): LiveData<BaseResponse<Any>> = execute(
        mRepo.exchangeGoodsSubmit(
            returnMoneyAndGoodsParams
        )
    )

    /* 检测发票申请是否超时*/
    fun checkInvoiceTimeOut(orderId:String?): LiveData<BaseResponse<Boolean>> = execute(
        mRepo.checkInvoiceTimeOut(
            orderId
        )
    )

    /* 发票申请接口*/
    fun applyTaxBill(applyBillParams: ApplyBillParams): LiveData<BaseResponse<Boolean>> = execute(
        mRepo.applyTaxBill(
            applyBillParams
        )
    )

    /* 获取默认发票抬头title*/
    fun getDefaultInvoice(titleType:Int): LiveData<BaseResponse<DefaultInvoiceBean>> = execute(
        mRepo.getDefaultInvoice(
            titleType
        )
    )
}
