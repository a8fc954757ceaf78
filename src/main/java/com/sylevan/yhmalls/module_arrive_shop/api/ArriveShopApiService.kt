/*
 * Declares the Retrofit endpoints of the arrive-shop module, which ArriveShopRepo turns into live
 * calls through HttpClient.retrofit.create. Each method maps to one relative path and returns an
 * RxJava Observable of BaseResponse, so no request is sent until something subscribes. GET methods
 * carry their arguments as @Query parameters. The @FormUrlEncoded methods send theirs as @Field
 * form pairs, by PUT for follow and cancelFollow and by POST for the rest. Retrofit drops a null
 * @Query or @Field value, so a nullable argument passed as null is absent from the request.
 */
package com.sylevan.yhmalls.module_arrive_shop.api

import com.sylevan.yhmalls.baselib.bean.AreaInfo
import com.sylevan.yhmalls.baselib.bean.ArriveShopCategoryInfo
import com.sylevan.yhmalls.baselib.bean.GoodsDetail
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.bean.SearchShopBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.module_arrive_shop.bean.AreaFloor
import com.sylevan.yhmalls.module_arrive_shop.bean.AttentionMsg
import com.sylevan.yhmalls.module_arrive_shop.bean.CommodityFormat
import com.sylevan.yhmalls.module_arrive_shop.bean.GoodsStockPromoteResult
import com.sylevan.yhmalls.module_arrive_shop.order.OrderCreateBean
import com.sylevan.yhmalls.module_arrive_shop.order.OrderDetialeBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ArriveShopApiService {
    /**
     * 货源发现 品牌分类列表
     */
    @GET("goodsStockPromote/getBrandFormat")
    fun loadDiscoveryShopCategory(): Observable<BaseResponse<List<CommodityFormat>>>

    /**
     * 货源发现 关注栏消息logo
     */
    @GET("goodsStockPromote/getRpBusLogoResList")
    fun loadAttentionShopNewsLogo(): Observable<BaseResponse<AttentionMsg>>

    /**
     * 货源发现 推荐栏列表
     */
    @GET("goodsStockPromote/getHotGoodsStockPromote")
    fun loadDiscoveryShopRecommend(
            @Query("cityName") cityName: String,
            @Query("lat") lat: String,
            @Query("lng") lng: String
    ): Observable<BaseResponse<GoodsStockPromoteResult>>

    /**
     * 即到货 分类列表
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("goodsStockPromote/getAllGoodsStockPromote")
    fun loadArriveShopGoodsList(
            @Query(value = "cityName", encoded = true) cityName: String?,
            @Query("lat") lat: Double,
            @Query("lng") lng: Double,
            @Query("placeId") placeId: Long,
            @Query("floorId") floorId: Long,
            @Query("formatOneId") formatOneId: Long,
            @Query("goodsStockType") goodsStockType: Int,
            @Query("offsetPage") offsetPage: Int,
            @Query("followType") followType: Int
    ): Observable<BaseResponse<List<GoodsInfo>>>

    /**
     * 即到货 分类列表
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("goodsStockPromote/getAllGoodsStockPromote")
    fun loadArriveShopGoodsList(
            @Query(value = "cityName", encoded = true) cityName: String?,
            @Query("lat") lat: Double,
            @Query("lng") lng: Double,
            @Query("goodsStockType") goodsStockType: Int,
            @Query("followType") followType: Int,
            @Query("name") name: String?
    ): Observable<BaseResponse<List<GoodsInfo>>>

    /**
     * 货源发现  关注栏消息logo
     */
    @GET("goodsStockPromote/getMyRpBusLogoResList")
    fun getMyRpBusLogoResList(@Query("type") type: String): Observable<BaseResponse<AttentionMsg>>

    /**
     * 货源发现  关注
     */
    @FormUrlEncoded
    @PUT("attention/userFollow")
    fun follow(@Field("userId") userId: Long, @Field("type")
    type: Int, @Field("typeId") typeId: Long): Observable<BaseResponse<Any>>

    /**
     * 货源发现  取消关注
     */
    @PUT("attention/cancelUserFollow")
    @FormUrlEncoded
    fun cancelFollow(@Field("userId") userId: Long, @Field("type")
    type: Int, @Field("typeId") typeId: Long
    ): Observable<BaseResponse<Any>>

    /**
     * 货源发现  更新收藏
     */
    @FormUrlEncoded
    @POST("goodsStockPromote/updateMyCollect")
    fun updateMyCollect(@Field("id") id: String?, @Field("type") type: String?): Observable<BaseResponse<Any>>

    /**
     * 货源发现 即到货物列表A
     */
    @GET("goodsStockPromote/getIndexGoodsStockPromote")
    fun loadArriveGoodsList(
            @Query(value = "cityName", encoded = true) cityName: String,
            @Query("lat") lat: Double,
            @Query("lng") lng: Double,
            @Query("countyId") countyId: Long,
            @Query("followType") followType: Int,
            @Query("tradeId") tradeId: Long,
            @Query("sort") sort: Int,
            @Query("formatOneId") formatOneId: Long,
            @Query("formatTwoId") formatTwoId: Long,
            @Query("offsetPage") offsetPage: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<GoodsInfo>>>

    /**
     * 即到货 商圈列表
     */
    @GET("market/cityTradeArea")
    fun loadCityTradeArea(@Query("cityName") cityName: String): Observable<BaseResponse<List<AreaInfo>>>

    /**
     * 即到货 物品分类列表
     */
    @GET("goodsStockPromote/getStockPromoteFormat")
    fun loadArriveShopCategoryList(): Observable<BaseResponse<List<ArriveShopCategoryInfo>>>

    /**
     * 即到货 物品分类下的货品列表
     */
    @GET("goodsStockPromote/getMyGoodsStockPromoteOne")
    fun getMyGoodsStockPromoteOne(
            @Query("brandId") brandId: String?,
            @Query("cityName") cityName: String?,
            @Query("formatOneId") formatOneId: String?,
            @Query("goodsStockType") goodsStockType: String?,
            @Query("followType") followType: String?,
            @Query("lat") lat: Double?,
            @Query("lng") lng: Double?,
            @Query("name") name: String?,
            @Query("offsetPage") offsetPage: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<GoodsInfo>>>

    /**
     * 即到货 商品详情
     */
    @GET("goodsStockPromote/getGoodsInfoDetail")
    fun getGoodsInfoDetail(
            @Query("goodsId") goodsId: Long, @Query("promoteId") promoteId: Long
    ): Observable<BaseResponse<GoodsDetail>>

    /**
     * 商城  商品二级分类列表
     */
    @GET("market/getGoodsStockBusinessFormat")
    fun loadMarketCategoryList(): Observable<BaseResponse<List<ArriveShopCategoryInfo>>>

    /**
     * 商城  区域和楼层
     */
    @GET("market/getAreaAndFloor")
    fun getAreaAndFloor(@Query("placeId") marketId: Long): Observable<BaseResponse<AreaFloor>>

    /**
     * 货源发现  我的订单  获取订单信息
     */
    @FormUrlEncoded
    @POST("pay/confirmOrder")
    fun confirmOrder(
            @Field("promoteId") promoteId: Long, @Field("stockId") stockId: Long
    ): Observable<BaseResponse<OrderDetialeBean>>

    /**
     * 货源发现  我的订单  支付下单
     */
    @FormUrlEncoded
    @POST("pay/purchase")
    fun postOrderCreate(
            @Field("promoteId") promoteId: Long, @Field("sourceType") sourceType: Int,
            @Field("stockId") stockId: Long
    ): Observable<BaseResponse<OrderCreateBean>>

    /**
     * 搜索物品
     */
    @GET("goodsStockPromote/getGoodsListByName")
    fun getGoodsListByName(
            @Query("cityName") cityName: String?, @Query("lat") lat: Double, @Query("lng") lng: Double, @Query("name") name: String?
    ): Observable<BaseResponse<List<SearchShopBean>>>
}
