/*
 * View model for the mall cooperation screen: it fetches upload tokens and submits a cooperation
 * application, wrapping each MineRepo call in LiveData through the base class's execute. Both
 * calls go through mRepo with !!, so they throw if it is still null.
 */
package com.sylevan.yhmalls.module_mine.cooperation.mall

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams

class MallCooperationVM : BaseLiveVM<MineRepo>() {
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    fun loadQiniuToken(): LiveData<BaseResponse<List<QiniuNewToken>>> {
        return execute(mRepo!!.loadQiniuToken(AuthTokenParams(1)))
    }

    fun mallCooperation(
        province: String,
        city: String,
        county: String,
        linkmanPlace: String,
        mobilePlace: String,
        placeAddress: String,
        placeArea: String,
        placeImage: String,
        placeName: String,
        intentionPlace: String,
        placeople: String,
        placeProperty: String
    ): LiveData<BaseResponse<Any>> {
        // intentionPlace is passed fourth, right after county, not in the order of this method's
        // parameters, so the repository's parameter order must match this call.
        return execute(mRepo!!.mallCooperation(province,city,county,intentionPlace,linkmanPlace,mobilePlace,placeAddress,placeArea,placeImage,placeName,placeople,placeProperty))
    }
}
