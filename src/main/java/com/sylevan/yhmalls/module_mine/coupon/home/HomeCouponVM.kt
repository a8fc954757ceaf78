/*
 * Turns MineRepo coupon queries into LiveData through BaseLiveVM.execute, serving both the
 * activity's tab counts and each fragment's pages.
 */
package com.sylevan.yhmalls.module_mine.coupon.home

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.MineCoupon
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo

class HomeCouponVM : BaseLiveVM<MineRepo>() {
    /**
     * MineRepo is used as a Kotlin object, so every instance shares one repository.
     */
    override fun createRepo() = MineRepo

    /**
     * Reorders arguments to the repository's order, putting cityName first; formatOneId and name
     * are both Strings, so swapping them would still compile.
     */
    fun getMyCouponInfo(
        couponType: Int,
        formatOneId: String,
        cityName: String,
        lat: Double,
        lng: Double,
        name: String,
        offsetPage: Int
    ): LiveData<BaseResponse<MineCoupon>> =
        execute(
            mRepo.getMyCouponInfo(
                cityName,
                couponType,
                formatOneId,
                lat,
                lng,
                name,
                offsetPage
            )
        )

    /**
     * 商场券
     */
    fun getPlaceInfoCoupon(formatId: Int, marketId: Long, offsetPage: Int): LiveData<BaseResponse<List<Any>>> =
        execute(mRepo.getPlaceInfoCoupon(formatId, marketId, offsetPage))
}
