/*
 * View model for the coupon history list that wraps MineRepo's history query in the base execute.
 * It returns LiveData that carries a BaseResponse of InnerCoupon groups for the given coupon type,
 * city, coordinates and page.
 */
package com.sylevan.yhmalls.module_mine.coupon.history

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.InnerCoupon
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class CouponHistoryVM : BaseLiveVM<MineRepo>() {

    override fun createRepo(): MineRepo {
        return MineRepo
    }

    fun getMyHistoryCouponList(
        couponType: Int,
        cityName: String,
        lat: Double,
        lng: Double,
        offsetPage: Int
    ): LiveData<BaseResponse<List<InnerCoupon>>> {
        return execute(
            mRepo.getMyHistoryCouponList(
                couponType,
                cityName,
                lat,
                lng,
                offsetPage
            )
        )
    }
}
