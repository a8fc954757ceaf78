/*
 * Supplies the coupon center screen with live results for the format tabs and for paged coupon
 * groups, each wrapping a MineRepo call in execute.
 */
package com.sylevan.yhmalls.module_mine.coupon.center

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.InnerCoupon
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.coupon.bean.TitleTabInfo

class CouponCenterVM : BaseLiveVM<MineRepo>(){
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    fun loadShopFormat(): LiveData<BaseResponse<List<TitleTabInfo>>> {
        // Always asks for formats with 0.
        return execute(mRepo.loadShopFormat(0))
    }

    fun getAllCouponInfo(cityName: String?, couponType: Int, formatOneId: Long?, lat: Double, lng: Double, name: String, offsetPage: Int, searchName: String?): LiveData<BaseResponse<List<InnerCoupon>>> {
        // Arguments pass straight through to the repository in the same order.
        return execute(mRepo.getAllCouponInfo(cityName, couponType, formatOneId, lat, lng, name, offsetPage, searchName));
    }

}
