/*
 * Exposes the arrive-shop requests to the UI. Each method gets an unsubscribed request Observable
 * from the ArriveShopRepo object and passes it to BaseLiveVM.execute, returning whatever execute
 * produces; loadArriveShopGoodsList declares that result as LiveData of the response. Arguments
 * pass through unchanged with two exceptions: postOrderCreate always sends sourceType 5, and
 * loadArriveShopGoodsList reads the city and coordinates itself. The class has no fields of its
 * own.
 */
package com.sylevan.yhmalls.module_arrive_shop

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_arrive_shop.api.ArriveShopRepo

class ArriveShopVM : BaseLiveVM<ArriveShopRepo>() {
    /**
     * Returns the ArriveShopRepo singleton object, so every call yields the same instance; the
     * request methods below also call that object directly.
     */
    override fun createRepo(): ArriveShopRepo {
        return ArriveShopRepo
    }

    /**
     * 货源发现 品牌分类列表
     */
    fun loadShopCategory() = execute(ArriveShopRepo.loadDiscoveryShopCategory())

    /**
     * 货源发现 关注栏消息logo
     */
    fun loadAttentionShopNewsLogo() = execute(ArriveShopRepo.loadAttentionShopNewsLogo())

    /**
     * 货源发现 推荐栏列表
     */
    fun arriveShopRecommend(cityName: String, lat: String, lng: String) = execute(ArriveShopRepo.loadDiscoveryShopRecommend(cityName, lat, lng))

    /**
     * 货源发现 即到货物列表A
     */
    fun loadArriveGoodsList(
            cityName: String,
            lat: Double,
            lng: Double,
            countyId: Long,
            followType: Int,
            tradeId: Long,
            sort: Int,
            formatOneId: Long,
            formatTwoId: Long,
            offsetPage: Int
    ) = execute(
            ArriveShopRepo.loadArriveGoodsList(
                    cityName,
                    lat,
                    lng,
                    countyId,
                    followType,
                    tradeId,
                    sort,
                    formatOneId,
                    formatTwoId,
                    offsetPage
            )
    )

    /**
     * 开始下单
     */
    fun confirmOrder(promoteId: Long, stockId: Long) = execute(ArriveShopRepo.confirmOrder(promoteId, stockId))

    /**
     * 下单支付
     */
    fun postOrderCreate(promoteId: Long, stockId: Long) = execute(ArriveShopRepo.postOrderCreate(promoteId, 5, stockId))

    /**
     * 搜索物品
     */
    fun getGoodsListByName(
            cityName: String,
            lat: Double,
            lng: Double,
            name: String
    ) = execute(
            ArriveShopRepo.getGoodsListByName(
                    cityName,
                    lat,
                    lng,
                    name
            )
    )

    /**
     * 即到货 分类列表
     */
    fun loadArriveShopGoodsList(goodsStockType: Int, followType: Int, name: String): LiveData<BaseResponse<List<GoodsInfo>>> {
        // The stored location is read again on each call. When its city is null, the request goes
        // out with cityName 上海市 while latitude and longitude are sent as stored.
        val boxLocation = BaseApplication.getBoxLocation()
        // Resolves to the six-argument repo overload that filters by name, so placeId, floorId,
        // formatOneId and offsetPage are not sent.
        return execute(
                ArriveShopRepo.loadArriveShopGoodsList(
                        boxLocation.city ?: "上海市",
                        boxLocation.latitude,
                        boxLocation.longitude,
                        goodsStockType,
                        followType,
                        name
                )
        )
    }
}
