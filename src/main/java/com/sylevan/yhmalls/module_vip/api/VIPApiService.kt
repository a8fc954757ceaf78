/*
 * Declares the member, points-mall, order and device endpoints as a Retrofit interface, so callers
 * get a generated HTTP client instead of building requests by hand. Every method returns an RxJava
 * Observable of BaseResponse around a typed payload. Retrofit sends the request only when that
 * Observable is subscribed, so the subscriber chooses the threading and handles any errors. The
 * methods share no state and impose no call order on one another; any sequencing between calls is
 * left to the caller.
 */
package com.sylevan.yhmalls.module_vip.api

import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.DevicesList
import com.sylevan.yhmalls.baselib.bean.GetDeviceGoodsBean
import com.sylevan.yhmalls.baselib.bean.GetDevicesBean
import com.sylevan.yhmalls.baselib.bean.GoodsDetailsBean
import com.sylevan.yhmalls.baselib.bean.GoodsListBean
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.bean.NewGoodsDetail
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.module_vip.bean.AgainSubmitOrder
import com.sylevan.yhmalls.module_vip.bean.AviodPayBean
import com.sylevan.yhmalls.module_vip.bean.CashSubmitOrderParamBean
import com.sylevan.yhmalls.module_vip.bean.CashSubmitOrderResultBean
import com.sylevan.yhmalls.module_vip.bean.DeleteOrderBean
import com.sylevan.yhmalls.module_vip.bean.DeviceMarketInfo
import com.sylevan.yhmalls.module_vip.bean.GiftBoxUserInfo
import com.sylevan.yhmalls.module_vip.bean.HotExchangeGoods
import com.sylevan.yhmalls.module_vip.bean.IntegralGiftBean
import com.sylevan.yhmalls.module_vip.bean.IntegralGiftGoods
import com.sylevan.yhmalls.module_vip.bean.IsMemberParam
import com.sylevan.yhmalls.module_vip.bean.MarketListByBlocBean
import com.sylevan.yhmalls.module_vip.bean.MemberBenefit
import com.sylevan.yhmalls.module_vip.bean.MemberDetail
import com.sylevan.yhmalls.module_vip.bean.MemberPoint
import com.sylevan.yhmalls.module_vip.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_vip.bean.OrderScoreDetailBean
import com.sylevan.yhmalls.module_vip.bean.PayTagListBean
import com.sylevan.yhmalls.module_vip.bean.ScoreCalculationParamBean
import com.sylevan.yhmalls.module_vip.bean.ScoreCalculationResultBean
import com.sylevan.yhmalls.module_vip.bean.SubmitOrderManualBean
import com.sylevan.yhmalls.module_vip.bean.VIPHomeBean
import com.sylevan.yhmalls.module_vip.bean.VIPHomeData
import com.sylevan.yhmalls.module_vip.bean.VipCouponBean
import com.sylevan.yhmalls.module_vip.bean.VipHomeMarketBean
import com.sylevan.yhmalls.module_vip.bean.VipMemberUpgradeDialog
import com.sylevan.yhmalls.module_vip.mall.bean.PlaceParkingBaen
import com.sylevan.yhmalls.module_vip.mall.bean.VipMallBean
import com.sylevan.yhmalls.module_vip.mall.bean.VipMallUserBean
import com.sylevan.yhmalls.module_vip.mall.bean.VipMsgBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VIPApiService {
    /**
     * 获取会员关系信息
     */
    @GET("memberRelation/getMemberRelation")
    fun getMemberRelation(@Query("uid") uid: String): Observable<BaseResponse<VIPHomeData>>

    /**
     * 获取积分商品首页列表
     */
    @GET("integralGoods/getIndexPage")
    fun getIndexPage(
        @Query("offsetPage") offsetPage: Int,
        @Query("otherId") otherId: Long,
        @Query("otherType") otherType: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int
    ):
            Observable<BaseResponse<List<VipMallBean>>>

    /**
     * 获取会员用户信息(会员中心展示)
     */
    @GET("open/mall/merchants/market/getMarketMember")
    fun getMarketMember(@Query("memberId") memberId: String): Observable<BaseResponse<VipMallUserBean>>

    /**
     * 获取消息列表(查询品牌或市场通知)
     */
    @GET("notice/getUserPlaceOrBrandNoticeList")
    fun msgListForBrandOrMarket(
        @Query("baseType") baseType: Int,
        @Query("isMember") isMember: Int,
        @Query("otherId") otherId: String
    ): Observable<BaseResponse<List<VipMsgBean>>>

    /**
     * 查询福利专区列表
     */
    @GET("/integralGoods/getTopZone")
    fun loadHotExchange(
        @Query("count") count: Int,
        @Query("otherId") otherId: Long,
        @Query("otherType") otherType: Int,
        @Query("type") type: Int
    ): Observable<BaseResponse<HotExchangeGoods>>

    /**
     * 查询会员详情页
     */
    @GET("/memberRelation/getMemberDetail")
    fun loadMemberDetail(
        @Query("count") count: Int,
        @Query("otherId") otherId: String?,
        @Query("type") type: Int
    ): Observable<BaseResponse<MemberDetail>>


    /**
     * 开通会员
     */
    @POST("open/member/relation/mall/joinMember")
    fun addMemberRelation(@Body openMallVipBean: OpenMallVipBean): Observable<BaseResponse<Any>>

    /**
     * 商城授权
     */
    @POST("/open/member/relation/mall/getAuthorization")
    fun getAuthorization(@Body openMallVipBean: OpenMallVipBean): Observable<BaseResponse<AuthorizationBean>>

    /**
     * 获取会员地址列表
     */
    @GET("open/member/app/user/getAddressList")
    fun loadDeliveryAddress(): Observable<BaseResponse<List<UserAddress>>>

    /**
     * 获取用户信息
     */
    @GET("open/member/app/user/getUserInfo")
    fun loadUserinfo(): Observable<BaseResponse<UserInfo>>

    /**
     * 判断是否为市场或品牌会员
     */
    @POST("/open/member/relation/mall/isMember")
    fun getGoodsDetailIsMember(@Body getIsMemberParam: IsMemberParam): Observable<BaseResponse<Boolean>>

    /**
     * 查询设备点位商品列表
     */
    @POST("/open/mall/deviceGoods/new/getDeviceGoodsList")
    fun getDeviceGoodsList(@Body goodsListParams: GetDeviceGoodsBean): Observable<BaseResponse<List<GoodsListBean>>>

    /**
     * 查询设备点位商品详情
     */
    @GET("open/mall/deviceGoods/getDeviceGoodsDetails")
    fun getDeviceGoodsDetails(
        @Query("skuId") skuId: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Observable<BaseResponse<GoodsDetailsBean>>

    /**
     * 关闭提醒
     */
    @GET("/open/items/user/affiche/notice/add/record")
    fun recordNotNotice(
        @Query("userId") userId: String,
        @Query("afficheNoticeId") afficheNoticeId: String,
        @Query("checkFlag") checkFlag: Int
    ): Observable<BaseResponse<Boolean>>

    /**
     * 查询商品详情页
     */
    @GET("/open/mall/deviceGoods/new/getDeviceGoodsDetails")
    fun getDeviceGoodsDetailsNew(
        @Query("deviceId") deviceId: String,
        @Query("goodsId") goodsId: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("userId") userId: String
    ): Observable<BaseResponse<NewGoodsDetail>>

    /**
     * 获取会员积分列表
     */
    @GET("/scoreBank/UserHistory")
    fun getUserHistoryInfoList(
        @Query("otherId") otherId: Long,
        @Query("baseType") baseType: Int,
        @Query("type") type: Int,
        @Query("scoreType") scoreType: Int,
        @Query("offsetPage") offsetPage: Int
    ): Observable<BaseResponse<List<MemberPoint>>>

    /**
     * 获取VIP卡券列表
     */
    @GET("/coupon/getMemberCouponInfoRes")
    fun getVIPCouponList(
        @Query("otherId") otherId: Long,
        @Query("type") type: Int
    ): Observable<BaseResponse<List<VipCouponBean>>>

    /**
     * 查询会员权益信息
     */
    @GET("/memberRelation/getBrandInfoMemberInfo")
    fun getMemberBenefit(
        @Query("otherId") otherId: String,
        @Query("type") type: Int
    ): Observable<BaseResponse<MemberBenefit>>

    /**
     * 查询订单积分明细
     */
    @GET("/open/mall/mall/order/getOrderScoreDetail")
    fun getOrderScoreDetail(
        @Query("orderId") orderId: String
    ): Observable<BaseResponse<List<OrderScoreDetailBean>>>

    /**
     * 查询会员用户积分
     */
    @GET("/open/member/app/user/getMemberUserScore")
    fun getMemberUserScore(
        @Query("otherId") otherId: String?
    ): Observable<BaseResponse<GiftBoxUserInfo>>

    /**
     * 删除车牌
     */
    @FormUrlEncoded
    @POST("memberRelation/delPlaceParking")
    fun delPlaceParking(@Field("packingId") packingId: Long): Observable<BaseResponse<Any>>

    /**
     * 车牌列表
     */
    @GET("memberRelation/addPlaceParking")
    fun addPlaceParking(
        @Query("businessId") businessId: String,
        @Query("offsetPage") offsetPage: Int
    ): Observable<BaseResponse<List<PlaceParkingBaen>>>

    /**
     * 添加车牌
     */
    @FormUrlEncoded
    @POST("memberRelation/addPlaceParking")
    fun memberRelationAddPlaceParking(
        @Field("businessId") businessId: String,
        @Field("licensePlateNumber") licensePlateNumber: String
    ): Observable<BaseResponse<Any>>

    /**
     * 积分抽奖查询礼品盒信息
     */
    @GET("open/mall/merchants/market/getIntegralGift")
    fun getIntegralGift(
        @Query("businessId") businessId: String,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<IntegralGiftBean>>

    /**
     * 积分抽奖查询可以兑换商品
     */
    @GET("open/mall/merchants/market/getIntegralGiftGoods")
    fun getIntegralGiftGoods(
        @Query("businessId") businessId: String,
        @Query("goodsName") goodsName: String?,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<IntegralGiftGoods>>

    /**
     * 会员手动兑换积分
     */
    @FormUrlEncoded
    @POST("/scoreBank/userScoreIntoPlatform")
    fun postPointExchange(
        @Field("otherId") otherId: Long,
        @Field("score") score: Long,
        @Field("type") type: Int
    ):
            Observable<BaseResponse<Any>>


    /**
     * 积分订单详情
     */
    @GET("/open/mall/order/new/getOrderDetailById")
    fun postOrderDetail(@Query("orderId") orderId: String): Observable<BaseResponse<NewPointOrderDetail>>

    /**
     * 积分兑换超级品牌商品
     */
    @GET("open/mall/scoreOrder/automatic")
    fun setSubmitOrderAutomatic(
        @Query("goodsId") goodsId: String,
        @Query("skuId") skuId: String,
        @Query("goodsType") goodsType: Int
    ): Observable<BaseResponse<List<SubmitOrderManualBean>>>

    /**
     * 积分兑换品牌商品
     */
    @GET("open/mall/scoreOrder/manual")
    fun setSubmitOrderManual(
        @Query("goodsId") goodsId: String,
        @Query("skuId") skuId: String,
        @Query("goodsType") goodsType: Int
    ): Observable<BaseResponse<List<SubmitOrderManualBean>>>

    /**
     * 积分兑换获取积分多少
     */
    @POST("/open/mall/scoreOrder/score/deduction/calculation")
    fun getScoreCalculation(@Body scoreCalculation: ScoreCalculationParamBean): Observable<BaseResponse<ScoreCalculationResultBean>>

    /**
     * 获取市场或品牌的会员关系
     */
    @POST("open/member/relation/mall/memberRelation/getMemberRelation")
    fun getVipMemberRelation(@Body vipMarket: VipHomeMarketBean): Observable<BaseResponse<VIPHomeBean>>

    /**
     * 商城开通判断是否为会员
     */
    @POST("open/member/relation/mall/isMember")
    fun mallIsMember(@Body any : Any) : Observable<BaseResponse<Any>>

    /**
     * 删除订单列表
     */
    @POST("open/trade/order/mall/delOrderById")
    fun mallDelOrderById(@Body delete: DeleteOrderBean): Observable<BaseResponse<Any>>

    /**
     * 获取会员协议
     */
    @GET("open/merchants/market/mall/members/agreement")
    fun membersAgreement(@Query("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 获取市场设备列表
     */
    @POST("open/merchants/marketdevice/getMarketdeviceList")
    fun getMarketdeviceList(@Body device: GetDevicesBean): Observable<BaseResponse<DevicesList>>

    /**
     * 获取市场配置列表
     */
    @GET("open/merchants/marketAlmighty/mall/getMarketAlmightyList")
    fun getMarketAlmightyList(
        @Query("businessId") businessId: String,
        @Query("merType") merType: Int,
        @Query("location") location: String
    ): Observable<BaseResponse<List<MarketAlmightyBean>>>

    /**
     * 获取开通会员协议详情
     */
    @GET("open/merchants/market/mall/members/allAgreement")
    fun allMembersAgreement(@Query("id") id: String?): Observable<BaseResponse<XieYiBean>>

    /**
     * 查询集团下的市场列表
     */
    @GET("/open/merchants/market/mall/bloc/market")
    fun getMarketListByBloc(
        @Query("id") id: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("name") name: String
    ): Observable<BaseResponse<List<MarketListByBlocBean>>>

    /**
     * 提交商品订单（积分、现金）
     */
    @POST("/open/mall/order/submitOrder")
    fun submitOrder(@Body cashSubmitOrderParamBean: CashSubmitOrderParamBean): Observable<BaseResponse<CashSubmitOrderResultBean>>

    /**
     * 取消订单（积分、现金）
     */
    @GET("/open/mall/order/cancel")
    fun cancelOrder(@Query("orderId") orderId: String): Observable<BaseResponse<Boolean>>

    /**
     * 再次兑换（积分、现金）
     */
    @POST("/open/mall/order/again/submitOrder")
    fun againSubmitOrder(@Body againSubmitOrder: AgainSubmitOrder): Observable<BaseResponse<CashSubmitOrderResultBean>>

    /**
     * 获取支付标签列表
     */
    @GET("/open/merchants/basis/mall/pay/tagList")
    fun getPayTagList(): Observable<BaseResponse<List<PayTagListBean>>>

    /**
     * 获取设备点位所属市场详情
     */
    @GET("/open/merchants/boxDevice/mall/getDeviceMarketInfo")
    fun getDeviceMarketInfo(
        @Query("deviceId") deviceId: String?
    ): Observable<BaseResponse<DeviceMarketInfo>>

    /**
     * 获取会员升级弹框内容
     */
    @GET("/open/mall/user/affiche/notice/getAfficheNotice")
    fun getVipMemberUpgradeDialog(
        @Query("userId") userId: String,
        @Query("locationType") locationType: Int
    ): Observable<BaseResponse<List<VipMemberUpgradeDialog>>>

    /**
     * 查询支付开关状态
     */
    @GET("open/member/appAuth/avoidClose/pay")
    fun isAvoidClosePay(): Observable<BaseResponse<AviodPayBean>>
}
