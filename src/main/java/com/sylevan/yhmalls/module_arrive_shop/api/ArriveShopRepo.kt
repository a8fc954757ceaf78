package com.sylevan.yhmalls.module_arrive_shop.api

import com.sylevan.yhmalls.baselib.data.http.BaseRepo
import com.sylevan.yhmalls.baselib.data.http.HttpClient

/**
 * Stateless wrappers over ArriveShopApiService. Each call builds a fresh service from
 * HttpClient.retrofit and returns its Observable unsubscribed. Most methods pass arguments
 * straight through, but some fix values. loadArriveGoodsList always sends pageSize 2.
 * getMyGoodsStockPromoteOne always sends pageSize 10, and the caller's offsetPage goes out as
 * offsetPage. The second loadArriveShopGoodsList, getGoodsListByName and updateMyCollect take
 * non-null strings, so null never reaches the nullable service parameters through them.
 * getMyGoodsStockPromoteOne keeps every filter nullable, so any filter left unset is dropped from
 * the query.
 */
object ArriveShopRepo : BaseRepo {

    /**
     * 货源发现 品牌分类列表
     */
    fun loadDiscoveryShopCategory() = HttpClient.retrofit.create(ArriveShopApiService::class.java).loadDiscoveryShopCategory()

    /**
     * 货源发现 关注栏消息logo
     */
    fun loadAttentionShopNewsLogo() = HttpClient.retrofit.create(ArriveShopApiService::class.java).loadAttentionShopNewsLogo()

    /**
     * 货源发现 推荐栏列表
     */
    fun loadDiscoveryShopRecommend(
            cityName: String, lat: String, lng: String
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).loadDiscoveryShopRecommend(
            cityName, lat, lng
    )

    /**
     * 即到货 分类列表
     */
    fun loadArriveShopGoodsList(
            cityName: String, lat: Double, lng: Double, placeId: Long, floorId: Long, formatOneId: Long, goodsStockType: Int, offsetPage: Int, followType: Int
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).loadArriveShopGoodsList(
            cityName, lat, lng, placeId, floorId, formatOneId, goodsStockType, offsetPage, followType
    )

    /**
     * 即到货 分类列表
     */
    fun loadArriveShopGoodsList(
            cityName: String, lat: Double, lng: Double, goodsStockType: Int, followType: Int, name: String
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).loadArriveShopGoodsList(
            cityName, lat, lng, goodsStockType, followType, name
    )

    /**
     * 货源发现  关注栏消息logo
     */
    fun getMyRpBusLogoResList(type: String) = HttpClient.retrofit.create(ArriveShopApiService::class.java).getMyRpBusLogoResList(type)

    /**
     * 货源发现  更新收藏
     */
    fun updateMyCollect(id: String, type: String) = HttpClient.retrofit.create(ArriveShopApiService::class.java).updateMyCollect(id, type)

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
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).loadArriveGoodsList(
            cityName, lat, lng, countyId, followType, tradeId, sort, formatOneId, formatTwoId, offsetPage, 2
    )

    /**
     * 即到货 商圈列表
     */
    fun loadCityTradeArea(cityName: String) = HttpClient.retrofit.create(ArriveShopApiService::class.java).loadCityTradeArea(cityName)

    /**
     * 即到货 物品分类列表
     */
    fun loadArriveShopCategoryList() = HttpClient.retrofit.create(ArriveShopApiService::class.java).loadArriveShopCategoryList()

    /**
     * 即到货 物品分类下的货品列表
     */
    fun getMyGoodsStockPromoteOne(
            brandId: String?, cityName: String?, formatOneId: String?, goodsStockType: String?, followType: String?, lat: Double?, lng: Double?, name: String?, offsetPage: Int
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).getMyGoodsStockPromoteOne(
            brandId, cityName, formatOneId, goodsStockType, followType, lat, lng, name, offsetPage, 10
    )

    /**
     * 即到货 商品详情
     */
    fun getGoodsInfoDetail(
            goodsId: Long, promoteId: Long
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).getGoodsInfoDetail(
            goodsId, promoteId
    )

    /**
     * 货源发现  关注
     */
    fun follow(
            userId: Long, type: Int, typeId: Long
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).follow(userId, type, typeId)

    /**
     * 货源发现  取消关注
     */
    fun cancelFollow(
            userId: Long, type: Int, typeId: Long
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).cancelFollow(
            userId, type, typeId
    )

    /**
     * 商城  区域和楼层
     */
    fun getAreaAndFloor(marketId: Long) = HttpClient.retrofit.create(ArriveShopApiService::class.java).getAreaAndFloor(marketId)

    /**
     * Mall second-level category list. It returns the same item type as loadArriveShopCategoryList
     * but comes from the market endpoint and takes no parameters.
     */
    fun loadMarketCategoryList() = HttpClient.retrofit.create(ArriveShopApiService::class.java).loadMarketCategoryList()

    /**
     * 货源发现  我的订单  获取订单信息
     */
    fun confirmOrder(
            promoteId: Long, stockId: Long
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).confirmOrder(promoteId, stockId)

    /**
     * 货源发现  我的订单  支付下单
     */
    fun postOrderCreate(
            promoteId: Long, sourceType: Int, stockId: Long
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).postOrderCreate(promoteId, sourceType, stockId)

    /**
     * 搜索物品
     */
    fun getGoodsListByName(
            cityName: String,
            lat: Double,
            lng: Double,
            name: String
    ) = HttpClient.retrofit.create(ArriveShopApiService::class.java).getGoodsListByName(
            cityName, lat, lng, name
    )

}
