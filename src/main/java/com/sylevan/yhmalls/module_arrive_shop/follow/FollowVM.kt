/*
 * Exposes the follow screen's server calls as LiveData. Each method hands the matching
 * ArriveShopRepo request to execute from BaseLiveVM and returns its result. createRepo supplies
 * the ArriveShopRepo object, which the methods reach as mRepo.
 */
package com.sylevan.yhmalls.module_arrive_shop.follow

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_arrive_shop.api.ArriveShopRepo
import com.sylevan.yhmalls.module_arrive_shop.bean.AttentionMsg

class FollowVM : BaseLiveVM<ArriveShopRepo>() {
    override fun createRepo(): ArriveShopRepo {
        return ArriveShopRepo
    }

    /**
     * 分类品牌信息列表
     */
    fun getMyRpBusLogoResList(type: String): LiveData<BaseResponse<AttentionMsg>> {

        return execute(mRepo.getMyRpBusLogoResList(type))

    }


    /**
     * Sends an entry id with a follow type; the activity derives that type from its tab in
     * refreshData.
     */
    fun updateMyCollect(id: String, type: String): LiveData<BaseResponse<Any>> {

        return execute(mRepo.updateMyCollect(id, type))

    }


    /**
     * 获取商品列表
     */
    fun getMyGoodsStockPromoteOne(brandId: String?,cityName: String?,formatOneId: String?, goodsStockType: String?,followType: String?, lat: Double?, lng: Double?, name: String?, pageSize: Int): LiveData<BaseResponse<List<GoodsInfo>>> {
        // Every argument is passed to the repository unchanged and in the same order.
        return execute(mRepo.getMyGoodsStockPromoteOne(brandId,cityName,formatOneId, goodsStockType,followType, lat, lng, name, pageSize))
    }


}
