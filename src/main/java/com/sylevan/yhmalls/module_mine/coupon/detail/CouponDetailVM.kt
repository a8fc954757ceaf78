/*
 * View model for the coupon detail screen that exposes three MineRepo calls as LiveData. Each call
 * is passed through the base execute, which turns the repository request into an observable
 * BaseResponse: fetching one coupon's details, adding a number of a coupon to the user's own
 * coupons, and creating an order to buy coupons.
 */
package com.sylevan.yhmalls.module_mine.coupon.detail

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.CouponDetail
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.points.bean.OrderCreate

class CouponDetailVM : BaseLiveVM<MineRepo>() {

    override fun createRepo(): MineRepo {
        return MineRepo
    }

    /**
     * The couponId may be null and is handed on to the repository unchanged.
     */
    fun getCouponDetail(couponId: String?)
            : LiveData<BaseResponse<CouponDetail>> {
        return execute(mRepo.getCouponDetail(couponId))
    }
    //优惠券加入我的好券
    fun addMyCouponInfo(couponId: String,number: Int)
            : LiveData<BaseResponse<Any>> {
        return execute(mRepo.addMyCouponInfo(couponId, number))
    }

    //购买好券
    fun postOrderCreate3(
        counponNum: Int, goodsInfoId: Long, orderType: Int, paymentPriceType: Int, source: Long, sourceType: Int
    ): LiveData<BaseResponse<OrderCreate>> {
        return execute(
            mRepo.postOrderCreate3(counponNum,goodsInfoId,orderType,paymentPriceType,source,sourceType)
        )
    }

}
