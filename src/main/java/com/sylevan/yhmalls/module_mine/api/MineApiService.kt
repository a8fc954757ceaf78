/*
 * Declares, as a Retrofit interface, the HTTP requests this module makes. They cover payment
 * settings, profile and addresses, follows and collections, coupons, orders, refunds and invoices,
 * points-mall goods and orders, sign-in, help centre, comments and upload tokens. Retrofit builds
 * the implementation at runtime from the annotations, so each method only describes a request.
 * Nothing is sent until the returned RxJava Observable is subscribed, and each subscription sends
 * a new request. Every payload arrives wrapped in BaseResponse, which callers unwrap themselves.
 * The methods share no state and need no particular call order.
 */
package com.sylevan.yhmalls.module_mine.api

import com.sylevan.yhmalls.baselib.bean.AddressBean
import com.sylevan.yhmalls.baselib.bean.AddressIdBean
import com.sylevan.yhmalls.baselib.bean.BoxActivityInfo
import com.sylevan.yhmalls.baselib.bean.BrandInfo
import com.sylevan.yhmalls.baselib.bean.CouponDetail
import com.sylevan.yhmalls.baselib.bean.DelUserBean
import com.sylevan.yhmalls.baselib.bean.FeedBackBean
import com.sylevan.yhmalls.baselib.bean.GoodsDetailsBean
import com.sylevan.yhmalls.baselib.bean.IdBean
import com.sylevan.yhmalls.baselib.bean.InnerCoupon
import com.sylevan.yhmalls.baselib.bean.MineCoupon
import com.sylevan.yhmalls.baselib.bean.NewGoodsDetail
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.ProductDetaileBean
import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.bean.RegionInfo
import com.sylevan.yhmalls.baselib.bean.ScanJoinVipBean
import com.sylevan.yhmalls.baselib.bean.SimpleBrandInfo
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.UserInfoChangeBean
import com.sylevan.yhmalls.baselib.bean.UserInfoEditWxBean
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.module_mine.cooperation.bean.FormatModel
import com.sylevan.yhmalls.module_mine.coupon.bean.TitleTabInfo
import com.sylevan.yhmalls.module_mine.follow.activity.MineActivityBean
import com.sylevan.yhmalls.module_mine.get_goods.bean.GetDoodsStockBean
import com.sylevan.yhmalls.module_mine.get_goods.bean.QRCodeOrderBean
import com.sylevan.yhmalls.module_mine.home.bean.CommentDetailBean
import com.sylevan.yhmalls.module_mine.home.bean.CommentListBean
import com.sylevan.yhmalls.module_mine.home.bean.CommentTypeListBean
import com.sylevan.yhmalls.module_mine.home.bean.FollowProductBean
import com.sylevan.yhmalls.module_mine.home.bean.IsMemberParam
import com.sylevan.yhmalls.module_mine.home.bean.MallDetailComment
import com.sylevan.yhmalls.module_mine.home.bean.MyCollectBean
import com.sylevan.yhmalls.module_mine.home.bean.PointMallGoodsTypeList
import com.sylevan.yhmalls.module_mine.home.bean.RecommendGoodsBean
import com.sylevan.yhmalls.module_mine.home.bean.ReplyDetail
import com.sylevan.yhmalls.module_mine.home.bean.ScoreGoodsList
import com.sylevan.yhmalls.module_mine.home.bean.SignBean
import com.sylevan.yhmalls.module_mine.home.bean.UserAboutBean
import com.sylevan.yhmalls.module_mine.info.bean.AviodPayBean
import com.sylevan.yhmalls.module_mine.info.bean.ChangePayCodeBean
import com.sylevan.yhmalls.module_mine.info.bean.RealUserID
import com.sylevan.yhmalls.module_mine.order.bean.ApplyBillParams
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import com.sylevan.yhmalls.module_mine.order.bean.CancelRefundParams
import com.sylevan.yhmalls.module_mine.order.bean.ChangeGoodsSKUBean
import com.sylevan.yhmalls.module_mine.order.bean.ChangeOrderBean
import com.sylevan.yhmalls.module_mine.order.bean.DefaultInvoiceBean
import com.sylevan.yhmalls.module_mine.order.bean.DeleteOrderBean
import com.sylevan.yhmalls.module_mine.order.bean.ExchangeIdBean
import com.sylevan.yhmalls.module_mine.order.bean.InformationBean
import com.sylevan.yhmalls.module_mine.order.bean.MineOrderInfo
import com.sylevan.yhmalls.module_mine.order.bean.ReturnMoneyAndGoodsParams
import com.sylevan.yhmalls.module_mine.order.bean.ScoreOrderManualBean
import com.sylevan.yhmalls.module_mine.order.points.PointOrderBean
import com.sylevan.yhmalls.module_mine.pay.BussinessRes
import com.sylevan.yhmalls.module_mine.pay.OrderBean
import com.sylevan.yhmalls.module_mine.pay.PayBean
import com.sylevan.yhmalls.module_mine.pay.SuccessBean
import com.sylevan.yhmalls.module_mine.pay.ToPayBean
import com.sylevan.yhmalls.module_mine.points.bean.AllGoodsTypeBean
import com.sylevan.yhmalls.module_mine.points.bean.BannersBean
import com.sylevan.yhmalls.module_mine.points.bean.ChangeAddressBean
import com.sylevan.yhmalls.module_mine.points.bean.GoodsZone
import com.sylevan.yhmalls.module_mine.points.bean.HotBean
import com.sylevan.yhmalls.module_mine.points.bean.LogisticsInfoBean
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_mine.points.bean.OrderCreate
import com.sylevan.yhmalls.module_mine.points.bean.OrderDetialeBean
import com.sylevan.yhmalls.module_mine.points.bean.OrderIdBean
import com.sylevan.yhmalls.module_mine.points.bean.PayStateBean
import com.sylevan.yhmalls.module_mine.points.bean.PointDetailedTypeBean
import com.sylevan.yhmalls.module_mine.points.bean.PointOrderDetail
import com.sylevan.yhmalls.module_mine.points.bean.PointToPayOrderBean
import com.sylevan.yhmalls.module_mine.points.bean.PointTotalBean
import com.sylevan.yhmalls.module_mine.points.bean.PointUsHistoryBean
import com.sylevan.yhmalls.module_mine.points.bean.PointUsHistoryTowLIstBean
import com.sylevan.yhmalls.module_mine.points.bean.QrCodeBean
import com.sylevan.yhmalls.module_mine.us.HelpCenterBeanDetail
import com.sylevan.yhmalls.module_mine.us.HelpCentreBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Paths without a leading slash resolve under the base URL's path. Paths starting with "/" replace
 * that path and resolve from the host root. With a base URL ending in /api/, "pay/orderDetail"
 * becomes /api/pay/orderDetail, but "/pay/orderList" becomes /pay/orderList.
 */
interface MineApiService {

    /**
     * Takes no parameters and reads the current setting as an AviodPayBean. It shares the
     * open/member/appAuth/.../avoidClose/pay path family with avoidClosePay and ChangePayCode.
     */
    @GET("open/member/appAuth/avoidClose/pay")
    fun isAvoidClosePay(): Observable<BaseResponse<AviodPayBean>>

    /**
     * Both arguments are non-null Strings sent as query parameters, so both names are always in
     * the URL, even when a value is an empty string.
     */
    @GET("open/member/appAuth/affirm/avoidClose/pay")
    fun avoidClosePay(
        @Query("avoidClosePay") avoidClosePay: String,
        @Query("payPassword") payPassword: String,
    ): Observable<BaseResponse<Any>>

    /**
     * The payload is typed Any, so callers must cast or re-read it before use.
     */
    @GET("open/mall/userMessage/mall/statistics")
    fun countStatistics(): Observable<BaseResponse<Any>>

    /**
     * The bean is serialised as the request body by whatever converter the Retrofit instance was
     * built with.
     */
    @POST("open/member/appAuth/built/avoidClose/pay")
    fun ChangePayCode(@Body bean: ChangePayCodeBean): Observable<BaseResponse<Any>>

    @POST("unionPayApp/aliAppOrderPay")
    abstract fun aliAppOrderPay(@Body data: ToPayBean?): Observable<BaseResponse<PayBean>>


    @GET("common/getIdCard")
    fun getIdCard(@Query("frontKey") frontKey: String?): Observable<BaseResponse<RealUserID>>

    /**
     * A null delUserBean fails in the same way as a null body in aliAppOrderPay.
     */
    @POST("open/mall/user/cancelAccount")
    fun delUser(@Body delUserBean: DelUserBean?): Observable<BaseResponse<Any>>

    @POST("open/member/app/feedback/userFeedback")
    fun userFeedback(@Body feedBackBean: FeedBackBean?): Observable<BaseResponse<Any>>

    /**
     * Relative path, resolved under the base URL; compare followProduct below.
     */
    @POST("open/member/user/follow")
    fun userFollow(@Body userFollowBean: UserFollowBean?): Observable<BaseResponse<Any>>

    /**
     * Uses the same path text as userFollow but with a leading slash, so it resolves from the host
     * root. The two requests reach the same URL only when the base URL has no path of its own. It
     * also decodes a Boolean rather than Any.
     */
    @POST("/open/member/user/follow")
    fun followProduct(@Body followProductBean: FollowProductBean?): Observable<BaseResponse<Boolean>>

    /**
     * Form-encoded PUT. A null userId drops that field from the body. type and typeId are
     * primitives and are always written, e.g. type=2&typeId=15.
     */
    @FormUrlEncoded
    @PUT("attention/cancelUserFollow")
    fun cancelFollow(
        @Field("userId") userId: String?,
        @Field("type") type: Int,
        @Field("typeId") typeId: Long
    ): Observable<BaseResponse<Any>>


    /**
     * A null orderId omits the query parameter.
     */
    @GET("open/mall/order/exchange/getExchangeAddress")
    fun getExchangeAddress(@Query("orderId") orderId: String?): Observable<BaseResponse<ChangeAddressBean>>

    /**
     * Overloaded by arity with the one-argument cancelOrder further down. Two arguments send this
     * form POST to pay/cancelOrder; one argument sends a GET to /open/mall/order/cancel that
     * returns a Boolean.
     */
    @FormUrlEncoded
    @POST("pay/cancelOrder")
    fun cancelOrder(
        @Field("orderId") orderId: String?,
        @Field("remark") remark: String?
    ): Observable<BaseResponse<Any>>

    /**
     * state is a primitive Int, so it is always in the query string; only a null id is dropped.
     */
    @GET("open/items/help/center/mall/add/log")
    fun addLog(@Query("id") id: String?, @Query("state") state: Int): Observable<BaseResponse<Any>>

    /**
     * The order id travels inside an OrderIdBean body rather than as a query or form field.
     */
    @POST("open/trade/order/mall/gotGoods")
    fun gotGoods(@Body orderId: OrderIdBean?): Observable<BaseResponse<Any>>

    /**
     * Leading slash, so this resolves from the host root.
     */
    @GET("/open/items/articleReview/mall/getArticleReview")
    fun loadMallDetailComment(@Query("goodsId") goodsId: String?): Observable<BaseResponse<MallDetailComment>>

    @GET("open/member/app/user/getUserInfo")
    fun loadUserinfo(): Observable<BaseResponse<UserInfo>>

    /**
     * Takes a UserInfoChangeBean; the variant below posts a UserInfoEditWxBean to a separate wx
     * path.
     */
    @POST("open/member/app/user/editUserInfo")
    fun updateUserInfo(@Body userInfo: UserInfoChangeBean?): Observable<BaseResponse<Any>>

    @POST("open/member/app/user/wx/editUserInfo")
    fun updateUserInfoWx(@Body userInfo: UserInfoEditWxBean?): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("userInfo/updateHeadImg")
    fun updateNickname(
        @Field("nickname") nickname: String?,
        @Field("id") id: String?
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("userInfo/updateHeadImg")
    fun updateHeadImg(
        @Field("headerImageKey") headerImageKey: String?,
        @Field("id") id: String?
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @PUT("userInfo/getUserInfo")
    fun updateBirthday(
        @Field("birthday") birthday: String?,
        @Field("birthtime") birthtime: String?,
        @Field("id") id: String?
    ): Observable<BaseResponse<Any>>

    /**
     * Pagination values are sent as given; offsetPage = 2 with pageSize = 10 becomes
     * ?offsetPage=2&pageSize=10.
     */
    @GET("shop/getMyBusinessList")
    fun getMyBusinessList(
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<BrandInfo>>>

    /**
     * Shares the offsetPage/pageSize pair and the List<BrandInfo> result with getMyBusinessList
     * but calls a different path.
     */
    @GET("market/getPlaceList")
    fun loadFollowMallList(
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<BrandInfo>>>



    /**
     * Takes only offsetPage; no page size is sent, and items arrive as an untyped List<Any>.
     */
    @GET("userInfo/footmark")
    fun loadFootmarks(@Query("offsetPage") offsetPage: Int): Observable<BaseResponse<List<Any>>>

    /**
     * imgs is a single string field, so several images must already be joined into one value. Any
     * null argument is left out of the form body.
     */
    @FormUrlEncoded
    @POST("userInfo/upFeedback")
    fun complaint(
        @Field("type") type: String?,
        @Field("introduce") introduce: String?,
        @Field("imgs") imgs: String?
    ): Observable<BaseResponse<Any>>

    /**
     * id is non-null and always sent; the result is a list of RegionInfo for that id.
     */
    @GET("open/mall/common/region")
    fun loadRegionsData(@Query("id") id: String): Observable<BaseResponse<List<RegionInfo>>>

    @GET("shop/getBusinessFormat")
    fun loadShopFormat(@Query("type") type: Int): Observable<BaseResponse<List<TitleTabInfo>>>

    /**
     * All ten arguments are non-null Strings, so each field is always present in the form body,
     * even if empty. Retrofit writes the fields in parameter order.
     */
    @FormUrlEncoded
    @POST("cooperation/brandEnter")
    fun brandCooperation(
        @Field("brandName") brandName: String,
        @Field("brandStatus") brandStatus: String,
        @Field("brandType") brandType: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("county") county: String,
        @Field("linkmanBrand") linkmanBrand: String,
        @Field("mobileBrand") mobileBrand: String,
        @Field("storeNumber") storeNumber: String,
        @Field("brandImage") brandImage: String
    ): Observable<BaseResponse<Any>>

    /**
     * The response data is typed Any, so callers must inspect what comes back.
     */
    @GET("open/mall/user/getCustomerTel")
    fun getCustomerTel(@Query("type") type: Int): Observable<BaseResponse<Any>>

    /**
     * couponId and number are both required; number is written in decimal, e.g. number=1.
     */
    @FormUrlEncoded
    @POST("coupon/addMyCouponInfo")
    fun addMyCouponInfo(
        @Field("couponId") couponId: String,
        @Field("number") number: Int
    ): Observable<BaseResponse<Any>>

    /**
     * Add and update post to the identical path with the same AddressBean type. Only the bean's
     * contents tell the two requests apart.
     */
    @POST("open/member/app/user/updateAddress")
    fun addDeliveryAddress(@Body addressBean: AddressBean?): Observable<BaseResponse<Any>>

    @POST("open/member/app/user/updateAddress")
    fun updateDeliveryAddress(@Body addressBean: AddressBean?): Observable<BaseResponse<Any>>

    /**
     * Deletion sends only an AddressIdBean rather than a full AddressBean.
     */
    @POST("open/member/app/user/delAddress")
    fun delDeliveryAddress(@Body addressBean: AddressIdBean?): Observable<BaseResponse<Any>>

    /**
     * activityId is a Long and is always sent.
     */
    @GET("activity/activityRemind")
    fun addActiWakeup(@Query("activityId") activityId: Long): Observable<BaseResponse<Any>>

    /**
     * Only cityName, formatOneId, name and searchName may be null, and each null is dropped from
     * the query. lat, lng, couponType and offsetPage are always present, e.g. lat=30.5&lng=114.3.
     */
    @GET("coupon/getAllCouponInfo")
    fun getAllCouponInfo(
        @Query("cityName") cityName: String?,
        @Query("couponType") couponType: Int,
        @Query("formatOneId") formatOneId: Long?,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("name") name: String?,
        @Query("offsetPage") offsetPage: Int,
        @Query("searchName") searchName: String?,
    ): Observable<BaseResponse<List<InnerCoupon>>>

    /**
     * Uses the same filters as getAllCouponInfo but without searchName and with formatOneId as a
     * String. It returns a single MineCoupon rather than a list.
     */
    @GET("coupon/getMyCouponInfo")
    fun getMyCouponInfo(
        @Query("cityName") cityName: String?,
        @Query("couponType") couponType: Int,
        @Query("formatOneId") formatOneId: String?,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("name") name: String?,
        @Query("offsetPage") offsetPage: Int,
    ): Observable<BaseResponse<MineCoupon>>

    /**
     * All three parameters are primitives; the coupons come back as an untyped List<Any>.
     */
    @GET("coupon/getPlaceInfoCoupon")
    fun getPlaceInfoCoupon(
        @Query("formatId") formatId: Int,
        @Query("marketId") marketId: Long,
        @Query("offsetPage") offsetPage: Int
    ): Observable<BaseResponse<List<Any>>>

    @GET("coupon/getCouponDetail")
    fun getCouponDetail(@Query("couponId") couponId: String?): Observable<BaseResponse<CouponDetail>>

    /**
     * Retrofit writes the query in declaration order: couponType, cityName, lat, lng, offsetPage.
     * A null cityName is dropped.
     */
    @GET("coupon/getUseConponInfo")
    fun getMyHistoryCouponList(
        @Query("couponType") couponType: Int,
        @Query("cityName") cityName: String?,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("offsetPage") offsetPage: Int
    ): Observable<BaseResponse<List<InnerCoupon>>>

    /**
     * Overloaded on the id type: the Long version always sends orderId, while the String? version
     * below omits it when null. Both decode a MineOrderInfo from the same path.
     */
    @GET("pay/orderDetail")
    fun orderDetail(@Query("orderId") orderId: Long): Observable<BaseResponse<MineOrderInfo>>

    @GET("pay/orderDetail")
    fun orderDetail(@Query("orderId") orderId: String?): Observable<BaseResponse<MineOrderInfo>>

    /**
     * Leading slash, so this ignores the base URL path. The list is decoded as a MutableList, so
     * callers can append further pages to it.
     */
    @GET("/pay/orderList")
    fun loadOrderList(
        @Query("type") type: Int,
        @Query("userId") userId: String?,
        @Query("offsetPage") offsetPage: Int,
    ): Observable<BaseResponse<MutableList<MineOrderInfo>>>

    /**
     * Every field is nullable and a null one is omitted, so the body can hold anywhere from none
     * to all five fields.
     */
    @FormUrlEncoded
    @POST("feedback/orderFeedback")
    fun postOrderFeedback(
        @Field("imgs") imgs: String?,
        @Field("mobile") mobile: String?,
        @Field("name") name: String?,
        @Field("orderNumber") orderNumber: String?,
        @Field("remark") remark: String?
    ): Observable<BaseResponse<Any>>

    /**
     * The one-argument cancelOrder overload: a GET with the id in the query, decoding a Boolean
     * result.
     */
    @GET("/open/mall/order/cancel")
    fun cancelOrder(@Query("orderId") orderId: String?): Observable<BaseResponse<Boolean>>

    @HTTP(method = "POST", path = "order/getOrderStatusById", hasBody = true)
    fun getOrderStatusById(@Body data: SuccessBean?): Observable<BaseResponse<Any>>

    /**
     * Form POST with all four fields required. imgs carries the images as one string, and orderId
     * is written as a decimal Long.
     */
    @FormUrlEncoded
    @POST("pay/applyRefund")
    fun applyRefund(
        @Field("imgs") imgs: String,
        @Field("orderId") orderId: Long,
        @Field("reFundNotes") reFundNotes: String,
        @Field("refundType") refundType: String
    ): Observable<BaseResponse<Any>>

    /**
     * Returns an OrderBean for the given order; a null orderId sends no query parameter.
     */
    @GET("pay/writeoffCode")
    fun writeoffCode(@Query("orderId") orderId: String?): Observable<BaseResponse<OrderBean>>


    @GET("open/mall/deviceGoods/getDeviceGoodsDetails")
    fun getDeviceGoodsDetails(
        @Query("skuId") skuId: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
    ): Observable<BaseResponse<GoodsDetailsBean>>

    @GET("open/mall/integral/getGoodsDetail")
    @Headers("boxlife_cache_enable:true", "Content-Type: application/json", "Accept: application/json")
    fun getPointDetail(
        @Query("id") id: String,
        @Query("type") type: String,
        @Query("uid") uid: String,
    ): Observable<BaseResponse<ProductDetaileBean>>

    /**
     * Decodes the same ProductDetaileBean as getPointDetail, but from a different path, with
     * location and promote parameters and without the fixed headers.
     */
    @GET("integralGoodsStockPromote/getIntegralGoodsDetail")
    fun getIntegralGoodsDetail(
        @Query("cityName") cityName: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("goodsId") goodsId: String,
        @Query("promoteId") promoteId: String,
    ): Observable<BaseResponse<ProductDetaileBean>>

    @POST("open/member/relation/mall/joinMember")
    fun addMemberRelation(@Body openMallVipBean: OpenMallVipBean?): Observable<BaseResponse<Any>>

    /**
     * Leading slash; the membership check is sent as an IsMemberParam body and answered with a
     * Boolean.
     */
    @POST("/open/member/relation/mall/isMember")
    fun getGoodsDetailIsMember(@Body getIsMemberParam: IsMemberParam?): Observable<BaseResponse<Boolean>>

    @GET("open/merchants/market/mall/members/allAgreement")
    fun allMembersAgreement(@Query("id") id: String?): Observable<BaseResponse<XieYiBean>>

    /**
     * types is a primitive Int and is always sent alongside businessId.
     */
    @GET("open/mall/merchants/market/scan/market/info")
    fun scanMarketInfo(
        @Query("businessId") businessId: String,
        @Query("types") types: Int,
    ): Observable<BaseResponse<ScanJoinVipBean>>


    /**
     * Leading slash. A null orderId drops the parameter, and the Boolean answer comes straight
     * from the envelope.
     */
    @GET("/open/trade/order/mall/invoice/timeoutFlag")
    fun checkInvoiceTimeOut(
        @Query("orderId") orderId: String?,
    ): Observable<BaseResponse<Boolean>>

    @POST("/open/mall/invoice/add/apply")
    fun applyTaxBill(
        @Body applyBillParams: ApplyBillParams?,
    ): Observable<BaseResponse<Boolean>>

    @GET("/open/mall/invoice/getMallGoods")
    fun getChangeGoodsSKU(
        @Query("orderId") orderId: String,
    ): Observable<BaseResponse<ChangeGoodsSKUBean>>

    /**
     * titleType is always sent; the result is one DefaultInvoiceBean.
     */
    @GET("/open/member/app/user/getDefaultMemberInvoice")
    fun getDefaultInvoice(
        @Query("titleType") titleType: Int,
    ): Observable<BaseResponse<DefaultInvoiceBean>>

    /**
     * The two goods-type loaders share the List<AllGoodsTypeBean> shape but call unrelated paths.
     */
    @GET("open/items/goods/mall/getGoodsTypeList")
    fun getIntegralWithOtherList(): Observable<BaseResponse<List<AllGoodsTypeBean>>>


    @GET("goodsType/getIntegralList")
    fun getIntegralList(): Observable<BaseResponse<List<AllGoodsTypeBean>>>

    /**
     * Posts to the same exchange/submitOrder path text as pointSubmitOrder, but with a leading
     * slash and a ReturnMoneyAndGoodsParams body. returnMoneyAndGoodsSubmitOrder sends that same
     * body type to a refund/return path.
     */
    @POST("/open/mall/order/exchange/submitOrder")
    fun exchangeGoodsSubmit(
        @Body returnMoneyAndGoodsParams: ReturnMoneyAndGoodsParams,
    ): Observable<BaseResponse<Any>>
    /**
     * Relative form of the exchange/submitOrder path, sent with a ChangeOrderBean body.
     */
    @POST("open/mall/order/exchange/submitOrder")
    fun pointSubmitOrder(
        @Body changeOrderBean: ChangeOrderBean,
    ): Observable<BaseResponse<Any>>
    /**
     * The only submit call here that decodes a typed PayStateBean instead of Any.
     */
    @POST("open/mall/order/submitOrder")
    fun submitOrder(
        @Body orderBean: PointToPayOrderBean,
    ): Observable<BaseResponse<PayStateBean>>
    @POST("open/trade/order/mall/sendOut")
    fun sendOut(
        @Body infromation: InformationBean,
    ): Observable<BaseResponse<Any>>

    @POST("open/trade/order/mall/delOrderById")
    fun mallDelOrderById(
        @Body delete: DeleteOrderBean,
    ): Observable<BaseResponse<Any>>

    /**
     * Form-encoded id written in decimal. cancelBrandTop is the matching call on the uptopping
     * path.
     */
    @FormUrlEncoded
    @POST("goodsStockPromote/topping")
    fun brandTop(
        @Field("id") id: Long,
    ): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("goodsStockPromote/uptopping")
    fun cancelBrandTop(
        @Field("id") id: Long,
    ): Observable<BaseResponse<Any>>

    @GET("open/member/user/isTop")
    fun memberUserIsTop(
        @Query("id") id: String,
        @Query("type") type: Int,
    ): Observable<BaseResponse<Any>>

    /**
     * The Kotlin parameter platform is sent under the query name platforms.
     */
    @GET("open/trade/exchange/order/mall/getExchangeOrderList")
    fun getListOrderRefund(
        @Query("pageSize") pageSize: Int,
        @Query("offsetPage") offsetPage: Int,
        @Query("platforms") platform: String,
    ): Observable<BaseResponse<PointOrderBean>>

    /**
     * Same paging and platforms parameters as getListOrderRefund, plus state, which is passed as a
     * String.
     */
    @GET("open/trade/order/mall/getPageOrderList")
    fun getOrderListByCondition(
        @Query("pageSize") pageSize: Int,
        @Query("offsetPage") offsetPage: Int,
        @Query("state") state: String,
        @Query("platforms") platform: String,
    ): Observable<BaseResponse<PointOrderBean>>

    @GET("open/trade/order/mall/getOrderStateNum")
    fun getStatisticUserAbout(
    ): Observable<BaseResponse<UserAboutBean>>

    @GET("open/member/user/getFollowTypeNumber")
    fun getMyCollect(
    ): Observable<BaseResponse<MyCollectBean>>

    /**
     * All nine parameters are non-null, so every one of them appears in the query string on each
     * request.
     */
    @GET("integralGoodsStockPromote/getAllIntegralGoodsStockPromoteList")
    @Headers("boxlife_cache_enable:true", "Content-Type: application/json", "Accept: application/json")
    fun getSpecial(
        @Query("cityName") cityName: String,
        @Query("formatOneId") formatOneId: Int,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("offsetPage") offsetPage: Int,
        @Query("otherId") otherId: Int,
        @Query("otherType") otherType: Int,
        @Query("pageSize") pageSize: Int,
        @Query("searchType") searchType: Int,
    ): Observable<BaseResponse<List<HotBean>>>


    /**
     * Compare getIndexPage: same first seven parameters, but this returns a List<HotBean>, while
     * getIndexPage adds recommendData and returns a single HotBean.
     */
    @GET("integralGoods/getIndexPage")
    @Headers("boxlife_cache_enable:true", "Content-Type: application/json", "Accept: application/json")
    fun getSearchIndexPage(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("firstTypeId") firstTypeId: String,
        @Query("sortType") sortType: Int,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("name") name: String,
    ): Observable<BaseResponse<List<HotBean>>>


    /**
     * Uses the same location, type, sort and paging parameters as getSearchIndexPage without name.
     * It decodes one HotBean rather than a list.
     */
    @GET("open/mall/integral/getPracticalGoodsList")
    @Headers("boxlife_cache_enable:true", "Content-Type: application/json", "Accept: application/json")
    fun getPage(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("firstTypeId") firstTypeId: String,
        @Query("sortType") sortType: Int,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<HotBean>>

    /**
     * getFoodPage and getWomanPage take identical parameters on different paths. In both, only a
     * null orderByField is left out of the query.
     */
    @GET("integralGoods/getFoodPage")
    @Headers("boxlife_cache_enable:true", "Content-Type: application/json", "Accept: application/json")
    fun getFoodPage(
        @Query("cityName") cityName: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("offsetPage") offsetPage: Int,
        @Query("orderByField") orderByField: String?,
        @Query("otherId") otherId: Int,
        @Query("otherType") otherType: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<List<HotBean>>>


    @GET("integralGoods/getIndexZone")
    fun getIndexZone(
    ): Observable<BaseResponse<GoodsZone>>

    /**
     * recommendData is an extra always-sent Int compared with getSearchIndexPage, and the result
     * is a single HotBean.
     */
    @GET("open/mall/integral/getIndexGoodsList")
    @Headers("boxlife_cache_enable:true", "Content-Type: application/json", "Accept: application/json")
    fun getIndexPage(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("firstTypeId") firstTypeId: String,
        @Query("sortType") sortType: Int,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("name") name: String,
        @Query("recommendData") recommendData: Int,
    ): Observable<BaseResponse<HotBean>>


    @Headers("boxlife_cache_enable:true", "Content-Type: application/json", "Accept: application/json")
    @GET("integralGoods/getWomanPage")
    fun getWomanPage(
        @Query("cityName") cityName: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("offsetPage") offsetPage: Int,
        @Query("orderByField") orderByField: String?,
        @Query("otherId") otherId: Int,
        @Query("otherType") otherType: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<List<HotBean>>>

    /**
     * Leading slash. businessId, merType and location are all required Strings.
     */
    @GET("/open/merchants/marketAlmighty/mall/getMarketAlmightyList")
    fun getAlmightyList(
        @Query("businessId") businessId: String,
        @Query("merType") merType: String,
        @Query("location") location: String,
    ): Observable<BaseResponse<List<BannersBean>>>


    /**
     * Twelve required form fields, written in parameter order; an empty string is still sent as an
     * empty field.
     */
    @FormUrlEncoded
    @POST("cooperation/placeEnter")
    fun mallCooperation(
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("county") county: String,
        @Field("intentionPlace") intentionPlace: String,
        @Field("linkmanPlace") linkmanPlace: String,
        @Field("mobilePlace") mobilePlace: String,
        @Field("placeAddress") placeAddress: String,
        @Field("placeArea") placeArea: String,
        @Field("placeImage") placeImage: String,
        @Field("placeName") placeName: String,
        @Field("placeople") placeople: String,
        @Field("placeProperty") placeProperty: String,
    ): Observable<BaseResponse<Any>>


    /**
     * Decodes a single HotBean page, like getPage, rather than a list.
     */
    @GET("open/mall/merchants/market/getIntegralGiftGoods")
    fun getIntegralGiftGoods(
        @Query("businessId") businessId: String,
        @Query("goodsName") goodsName: String,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<HotBean>>


    @GET("open/trade/exchange/order/mall/getExchangeOrderDetailsById")
    fun getExchangeOrderDetailsById(
        @Query("orderId") orderId: String,
    ): Observable<BaseResponse<PointOrderDetail>>


    /**
     * Posts an ExchangeIdBean to the relative cancelRefund path and decodes Any. cancelRefund
     * below posts CancelRefundParams to the root-relative path and decodes a Boolean.
     */
    @POST("open/trade/exchange/order/mall/cancelRefund")
    fun getCancelRefund(
        @Body orderId: ExchangeIdBean,
    ): Observable<BaseResponse<Any>>

    @POST("/open/trade/exchange/order/mall/cancelRefund")
    fun cancelRefund(
        @Body cancelRefund: CancelRefundParams?,
    ): Observable<BaseResponse<Boolean>>

    /**
     * Takes the same CancelRefundParams body as cancelRefund but targets the refund/return
     * cancellation path.
     */
    @POST("/open/trade/exchange/order/mall/cancel/refund/return")
    fun cancelReturnMoney(
        @Body cancelRefund: CancelRefundParams?,
    ): Observable<BaseResponse<Boolean>>

    /**
     * A GET that carries the order id as a required query parameter.
     */
    @GET("open/trade/exchange/order/mall/userConfirm")
    fun userConfirm(
        @Query("orderId") orderId: String,
    ): Observable<BaseResponse<Any>>

    @POST("/open/mall/order/refund/return/submitOrder")
    fun returnMoneyAndGoodsSubmitOrder(
        @Body returnMoneyAndGoodsParams: ReturnMoneyAndGoodsParams,
    ): Observable<BaseResponse<Any>>


    /**
     * scoreOrderManual and scoreOrderAutomatic take identical parameters and decode the same list
     * type. Only the path differs.
     */
    @GET("open/mall/scoreOrder/manual")
    fun scoreOrderManual(
        @Query("goodsId") goodsId: String,
        @Query("skuId") skuId: String,
        @Query("goodsType") goodsType: Int,
    ): Observable<BaseResponse<List<ScoreOrderManualBean>>>

    /**
     * This returns the same List<ScoreOrderManualBean> shape as scoreOrderManual and
     * scoreOrderAutomatic, so one list adapter can render all three.
     */
    @GET("open/member/relation/mall/getOrderScoreDetail")
    fun getOrderScoreDetail(
        @Query("orderId") orderId: String,
    ): Observable<BaseResponse<List<ScoreOrderManualBean>>>


    @GET("open/mall/scoreOrder/automatic")
    fun scoreOrderAutomatic(
        @Query("goodsId") goodsId: String,
        @Query("skuId") skuId: String,
        @Query("goodsType") goodsType: Int,
    ): Observable<BaseResponse<List<ScoreOrderManualBean>>>


    @GET("/open/items/goods/mall/getGoodsTypeByList")
    fun loadGoodsTypeList(): Observable<BaseResponse<List<PointMallGoodsTypeList>>>

    /**
     * Leading slash; id, offsetPage, pageSize and type are all required.
     */
    @GET("/open/mall/userCollect/getCommGoodsPage")
    fun getRecommGoods(
        @Query("id") id: String,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
    ): Observable<BaseResponse<RecommendGoodsBean>>


    @GET("/open/mall/integral/getScoreGoodsList")
    fun loadScoreGoodsList(
        @Query("firstTypeId") firstTypeId: String ,
        @Query("goodsName") goodsName: String ,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<ScoreGoodsList>>

    @GET("/open/mall/integral/getScoreGoodsById")
    fun loadPointGoodsDetail(
        @Query("id") id: String,
        @Query("uid") uid: String,
    ): Observable<BaseResponse<NewGoodsDetail>>


    /**
     * Seven required parameters; date is passed as a caller-formatted String, and blocFlag is an
     * Int flag sent as given.
     */
    @GET("open/member/app/scoreMarket/getScoreDetailList")
    fun getScoreDetailList(
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("memberId") memberId: String,
        @Query("scoreType") scoreType: Int,
        @Query("types") types: Int,
        @Query("date") date: String,
        @Query("blocFlag") blocFlag: Int,
    ): Observable<BaseResponse<PointUsHistoryTowLIstBean>>

    /**
     * Pairs with getScoreDetailList: same memberId and blocFlag, but returning the PointTotalBean
     * totals.
     */
    @GET("open/member/app/scoreMarket/getScoreTotal")
    fun getScoreTotal(
        @Query("memberId") memberId: String,
        @Query("blocFlag") blocFlag: Int,
    ): Observable<BaseResponse<PointTotalBean>>


    @GET("open/member/app/scoreMarket/getMemberRelationList")
    fun getMemberRelationList(
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
    ): Observable<BaseResponse<PointDetailedTypeBean>>


    @GET("open/member/user/getFollowList")
    fun loadFollowBrandList(
        @Query("type") type: Int,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<SimpleBrandInfo>>

    /**
     * Unlike cancelFollow, userId here is a non-null Long, so it is always written into the form
     * body.
     */
    @FormUrlEncoded
    @PUT("attention/userFollow")
    fun follow(
        @Field("userId") userId: Long,
        @Field("type") type: Int,
        @Field("typeId") typeId: Long,
    ): Observable<BaseResponse<Any>>

    @POST("open/member/user/delUserCollectActivity")
    fun delUserCollectActivity(@Body bean: IdBean?): Observable<BaseResponse<Any>>

    /**
     * loadQiniuToken and loadQiniuAuthToken send the same body to the same path and decode the
     * same type, so either can be used.
     */
    @POST("/open/items/uploadMaterial/mall/authToken")
    fun loadQiniuToken(@Body authTokenParams: AuthTokenParams): Observable<BaseResponse<List<QiniuNewToken>>>

    @POST("/open/items/uploadMaterial/mall/authToken")
    fun loadQiniuAuthToken(
        @Body authTokenParams: AuthTokenParams,
    ): Observable<BaseResponse<List<QiniuNewToken>>>


    @GET("open/member/user/getFollowActivityList")
    fun getAttentionActivityList(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<MineActivityBean>>

    /**
     * All three parameters are required; the result is a list of BoxActivityInfo.
     */
    @GET("activity/activityRemindList")
    fun loadWakeupList(
        @Query("cityName") cityName: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
    ): Observable<BaseResponse<List<BoxActivityInfo>>>

    @GET("brand/getBrandFirstFormat")
    fun getBrandFirstFormat(
    ): Observable<BaseResponse<List<FormatModel>>>

    @GET("open/member/userActivities/getSignInRecord")
    fun getSignInRecord(
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<PointUsHistoryBean>>


    @GET("open/member/userActivities/registration/list")
    fun registrationList(
    ): Observable<BaseResponse<SignBean>>

    /**
     * Sends the id as a query parameter on a GET and decodes Any.
     */
    @GET("open/member/userActivities/registration")
    fun sign(@Query("id") id: String): Observable<BaseResponse<Any>>

    /**
     * Leading slash; decodes a NewPointOrderDetail for the given order id.
     */
    @GET("/open/mall/order/new/getOrderDetailById")
    fun postOrderDetail(@Query("orderId") orderId: String
    ): Observable<BaseResponse<NewPointOrderDetail>>

    @GET("/open/trade/logistics/order/info")
    fun loadLogisticsInfo(@Query("orderId") orderId: String
    ): Observable<BaseResponse<LogisticsInfoBean>>

    /**
     * Overloaded on arity: three arguments omit toShopGoodsId, while the four-argument version
     * below adds it. Both post to pay/goodDetail.
     */
    @FormUrlEncoded
    @POST("pay/goodDetail")
    fun postPayGoodDetail(
        @Field("goodsId") goodsId: Int,
        @Field("goodsType") goodsType: Int,
        @Field("stockId") stockId: Int,
    ): Observable<BaseResponse<OrderDetialeBean>>

    @FormUrlEncoded
    @POST("pay/goodDetail")
    fun postPayGoodDetail(
        @Field("goodsId") goodsId: Int,
        @Field("goodsType") goodsType: Int,
        @Field("stockId") stockId: Int,
        @Field("toShopGoodsId") toShopGoodsId: Int,
    ): Observable<BaseResponse<OrderDetialeBean>>

    /**
     * postOrderCreate, postOrderCreate2 and postOrderCreate3 all post to the same path with
     * different field sets. postOrderCreate3 sends goodsInfoId and source as Long.
     */
    @FormUrlEncoded
    @POST("pay/integralExchangeOrderCreate")
    fun postOrderCreate(
        @Field("addressId") addressId: Int,
        @Field("goodsId") goodsId: Int,
        @Field("orderType") orderType: Int,
        @Field("paymentPriceType") paymentPriceType: Int,
        @Field("source") source: Int,
        @Field("sourceType") sourceType: Int,
        @Field("stockId") stockId: Int,
    ): Observable<BaseResponse<OrderCreate>>

    @FormUrlEncoded
    @POST("pay/integralExchangeOrderCreate")
    fun postOrderCreate3(
        @Field("counponNum") counponNum: Int,
        @Field("goodsInfoId") goodsInfoId: Long,
        @Field("orderType") orderType: Int,
        @Field("paymentPriceType") paymentPriceType: Int,
        @Field("source") source: Long,
        @Field("sourceType") sourceType: Int,
    ): Observable<BaseResponse<OrderCreate>>

    @FormUrlEncoded
    @POST("pay/integralExchangeOrderCreate")
    fun postOrderCreate2(
        @Field("goodsId") goodsId: Int,
        @Field("orderType") orderType: Int,
        @Field("paymentPriceType") paymentPriceType: Int,
        @Field("source") source: Int,
        @Field("sourceType") sourceType: Int,
        @Field("stockId") stockId: Int,
        @Field("toShopGoodsId") toShopGoodsId: Int,
    ): Observable<BaseResponse<OrderCreate>>


    /**
     * orderId is a Long written in decimal in the form body.
     */
    @FormUrlEncoded
    @POST("pay/getQrCode")
    fun postPayQrCode(@Field("orderId") orderId: Long): Observable<BaseResponse<QrCodeBean>>

    @GET("market/getRpOrderBussinessRes")
    fun getRpOrderBussinessRes(
        @Query("payOrderNo") payOrderNo: String,
        @Query("pageSize") pageSize: Int,
        @Query("offsetPage") offsetPage: Int,
    ): Observable<BaseResponse<List<BussinessRes>>>

    /**
     * Form-encoded PUT with three required fields.
     */
    @FormUrlEncoded
    @PUT("article/addBloggerReview")
    fun addBloggerReview(
        @Field("idCard") idCard: String,
        @Field("inviteCode") inviteCode: String,
        @Field("userName") userName: String,
    ): Observable<BaseResponse<Any>>

    /**
     * Leading slash, unlike brandTop, so the path resolves from the host root.
     */
    @FormUrlEncoded
    @POST("/activity/topping")
    fun activityTopping(
        @Field("id") id: Long
    ): Observable<BaseResponse<Any>>


    @FormUrlEncoded
    @POST("/activity/uptopping")
    fun activityUntopping(
        @Field("id") id: Long,
    ): Observable<BaseResponse<Any>>


    /**
     * Takes no parameters; details come from loadHelpCenterMallDetail by id.
     */
    @GET("open/items/help/center/mall/list")
    fun helpCenterMallList(): Observable<BaseResponse<HelpCentreBean>>


    @GET("open/items/help/center/mall/detail")
    fun loadHelpCenterMallDetail(
        @Query("id") id: String,
    ): Observable<BaseResponse<HelpCenterBeanDetail>>

    /**
     * reviewId and userId are both required query parameters.
     */
    @GET("/open/items/articleReview/mall/getReviewDetails")
    fun loadCommentDetail(
        @Query("reviewId") reviewId: String,
        @Query("userId") userId: String,
    ): Observable<BaseResponse<CommentDetailBean>>


    /**
     * goodsId, type and paging values are all required; loadCommentType supplies the type list for
     * the same goodsId.
     */
    @GET("/open/items/articleReview/mall/getArticleReviewList")
    fun loadCommentList(
        @Query("goodsId") goodsId: String,
        @Query("type") type: Int,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<CommentListBean>>


    @GET("/open/items/articleReview/mall/getReplyDetails")
    fun loadReplyDetail(
        @Query("reviewId") reviewId: String,
    ): Observable<BaseResponse<ReplyDetail>>


    @GET("open/items/articleReview/mall/getArticleReviewTypeList")
    fun loadCommentType(
        @Query("goodsId") goodsId: String,
    ): Observable<BaseResponse<List<CommentTypeListBean>>>


    @GET("open/member/app/user/getAddressList")
    fun loadDeliveryAddress(
    ): Observable<BaseResponse<List<UserAddress>>>

    /**
     * Decodes a single GetDoodsStockBean page, while takeGoodsOrderList below decodes a List of
     * the same type.
     */
    @GET("open/trade/order/mall/up/credentials")
    fun credentialsList(
        @Query("stats") stats: String,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<GetDoodsStockBean>>

    @GET("takeGoods/getTakeGoodsOrderList")
    fun takeGoodsOrderList(
        @Query("type") type: Int,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<List<GetDoodsStockBean>>>

    @GET("takeGoods/getQRCodeOrderDetail")
    fun getQRCodeOrderDetail(
        @Query("orderId") orderId: String,
    ): Observable<BaseResponse<QRCodeOrderBean>>

    /**
     * mobile and type are both non-null Strings sent as query parameters.
     */
    @GET("open/mall/common/getValidCode")
    fun getNewValidCode(
        @Query("mobile") mobile: String,
        @Query("type") type: String,
    ): Observable<BaseResponse<Any>>

    /**
     * The token is sent as a URL query parameter on a GET.
     */
    @GET("open/mall/token/check")
    fun tokenCheck(
        @Query("token") token: String,
    ): Observable<BaseResponse<Any>>


}
