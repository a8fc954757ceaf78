/*
 * Exposes the mine module's backend endpoints as RxJava Observables for callers to subscribe to.
 * Every method builds a MineApiService proxy with Retrofit's create, using either
 * HttpClient.retrofit or HttpClient.retrofitNew, and forwards its arguments. A few methods add
 * fixed values, such as a page size of 10, a fixed code list or the stored user id. The object
 * keeps no state of its own, so the methods may be called in any order. Each result comes wrapped
 * in BaseResponse, and no scheduler or error mapping is applied here, so threading and failure
 * handling belong to the subscriber.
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
import com.sylevan.yhmalls.baselib.bean.SimpleBrandInfo
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.UserInfoChangeBean
import com.sylevan.yhmalls.baselib.bean.UserInfoEditWxBean
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.BaseRepo
import com.sylevan.yhmalls.baselib.data.http.HttpClient
import com.sylevan.yhmalls.baselib.util.AppUtil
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

/**
 * A Kotlin object, so there is one shared instance. Each method calls create again, so no service
 * proxy is kept between calls. The client chosen per method, retrofit or retrofitNew, decides
 * which configured Retrofit instance sends that request, and swapping it in a method moves the
 * call to the other client.
 */
object MineRepo : BaseRepo {

    /**
     * Pages through point-mall goods filtered by a first-level type id and a goods name.
     * offsetPage and pageSize pass through unchanged, so the caller owns both the page counter and
     * the page size.
     */
    fun loadScoreGoodsList(
        firstTypeId: String,
        goodsName: String,
        offsetPage: Int,
        pageSize: Int
    ): Observable<BaseResponse<ScoreGoodsList>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadScoreGoodsList(firstTypeId, goodsName, offsetPage, pageSize)
    }

    /**
     * Takes no arguments and asks for the whole list of PointMallGoodsTypeList entries in one
     * response, with no paging parameters.
     */
    fun loadGoodsTypeList(): Observable<BaseResponse<List<PointMallGoodsTypeList>>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadGoodsTypeList()
    }

    /**
     * The uid is forwarded exactly as the caller gives it, unlike getPointDetail, which reads the
     * user id from AppUtil itself.
     */
    fun loadPointGoodsDetail(id: String, uid: String): Observable<BaseResponse<NewGoodsDetail>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadPointGoodsDetail(id, uid)
    }

    fun loadMallDetailComment(goodsId: String): Observable<BaseResponse<MallDetailComment>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadMallDetailComment(goodsId)
    }

    /**
     * Returns a list of CommentTypeListBean for one goods id. It takes no paging arguments, so the
     * whole list comes in one response.
     */
    fun loadCommentType(goodsId: String): Observable<BaseResponse<List<CommentTypeListBean>>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadCommentType(goodsId)
    }

    /**
     * Pages through the comments of one goods, narrowed by an Int type. Nothing here checks type,
     * offsetPage or pageSize; all four arguments go to the service in the order they are declared.
     */
    fun loadCommentList(
        goodsId: String,
        type: Int,
        offsetPage: Int,
        pageSize: Int
    ): Observable<BaseResponse<CommentListBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadCommentList(goodsId, type, offsetPage, pageSize)
    }

    /**
     * Needs both the review id and a user id. The user id is not read from AppUtil here, so the
     * caller must supply it.
     */
    fun loadCommentDetail(
        reviewId: String,
        userId: String
    ): Observable<BaseResponse<CommentDetailBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadCommentDetail(reviewId, userId)
    }

    /**
     * Unlike loadCommentDetail, this takes only the review id and sends no user id.
     */
    fun loadReplyDetail(reviewId: String): Observable<BaseResponse<ReplyDetail>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadReplyDetail(reviewId)
    }

    /**
     * Sends the whole FollowProductBean as one argument and expects a Boolean in the response
     * body. How the bean is encoded is decided by the MineApiService declaration, not here.
     */
    fun followProduct(followProductBean: FollowProductBean): Observable<BaseResponse<Boolean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .followProduct(followProductBean)
    }

    /**
     * Forwards id, offsetPage, pageSize and type in that order. The last three are all Int, so a
     * swapped argument still compiles; keep this order matched to the MineApiService method when
     * editing.
     */
    fun getRecommGoods(
        id: String,
        offsetPage: Int,
        pageSize: Int,
        type: Int
    ): Observable<BaseResponse<RecommendGoodsBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getRecommGoods(id, offsetPage, pageSize, type)
    }

    /**
     * Looks up logistics for one order by its String id through retrofitNew.
     */
    fun loadLogisticsInfo(orderId: String): Observable<BaseResponse<LogisticsInfoBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadLogisticsInfo(orderId)
    }

    /**
     * Posts an IsMemberParam and reads a Boolean from the response.
     */
    fun getGoodsDetailIsMember(paramBean: IsMemberParam): Observable<BaseResponse<Boolean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getGoodsDetailIsMember(paramBean)
    }

    /**
     * id is nullable and goes to the service as null when the caller has none.
     */
    fun allMembersAgreement(id: String?): Observable<BaseResponse<XieYiBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .allMembersAgreement(id)
    }

    /**
     * Sends the OpenMallVipBean unchanged and ignores the body type, returning BaseResponse<Any>.
     */
    fun addMemberRelation(openMallVipBean: OpenMallVipBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .addMemberRelation(openMallVipBean)
    }

    /**
     * Takes no arguments, so which user is returned is not chosen by anything in this method.
     */
    fun loadUserinfo(): Observable<BaseResponse<UserInfo>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadUserinfo()
    }

    /**
     * Takes the same AuthTokenParams and returns the same list type as loadQiniuAuthToken below,
     * but calls a different service method. The types give no hint which one to use, so pick by
     * the endpoint each one maps to.
     */
    fun loadQiniuToken(authTokenParams: AuthTokenParams): Observable<BaseResponse<List<QiniuNewToken>>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadQiniuToken(authTokenParams)
    }

    /**
     * A twin of loadQiniuToken with an identical signature, routed to the service's
     * loadQiniuAuthToken.
     */
    fun loadQiniuAuthToken(authTokenParams: AuthTokenParams): Observable<BaseResponse<List<QiniuNewToken>>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadQiniuAuthToken(authTokenParams)
    }

    /**
     * Goes through HttpClient.retrofit rather than retrofitNew. imgs is a single String, so any
     * number of images reaches the service as one value.
     */
    fun complaint(
        type: String,
        introduce: String,
        imgs: String
    ): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .complaint(type, introduce, imgs)
    }

    /**
     * Follow-brand paging through retrofitNew, returning one SimpleBrandInfo rather than a list.
     */
    fun loadFollowBrandList(
        type: Int,
        offsetPage: Int,
        pageSize: Int
    ): Observable<BaseResponse<SimpleBrandInfo>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadFollowBrandList(type, offsetPage, pageSize)
    }

    /**
     * brandTop and cancelBrandTop form a pair on HttpClient.retrofit. Both take the same Long id
     * and differ only in the service method they call.
     */
    fun brandTop(id: Long): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .brandTop(id)
    }

    fun cancelBrandTop(id: Long): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .cancelBrandTop(id)
    }

    /**
     * The userId here is a String, while follow below takes a Long userId. Callers converting
     * between the two must match each signature.
     */
    fun cancelFollow(userId: String, type: Int, typeId: Long): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .cancelFollow(userId, type, typeId)
    }

    /**
     * Uses the same type and typeId pair as cancelFollow, so one follow can be undone by passing
     * the same two values to cancelFollow.
     */
    fun follow(userId: Long, type: Int, typeId: Long): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .follow(userId, type, typeId)
    }

    /**
     * Unlike loadFollowBrandList, this goes through HttpClient.retrofit and returns a plain list
     * of BrandInfo.
     */
    fun loadFollowMallList(
        offsetPage: Int,
        pageSize: Int
    ): Observable<BaseResponse<List<BrandInfo>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .loadFollowMallList(offsetPage, pageSize)
    }

    /**
     * The address methods from here down to delDeliveryAddress all use retrofitNew. Loading takes
     * no arguments and returns every UserAddress entry in one list.
     */
    fun loadDeliveryAddress(): Observable<BaseResponse<List<UserAddress>>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadDeliveryAddress()
    }

    /**
     * Add and update both send a full AddressBean and differ only in the service method they call.
     */
    fun addDeliveryAddress(addressBean: AddressBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .addDeliveryAddress(addressBean)
    }

    fun updateDeliveryAddress(addressBean: AddressBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .updateDeliveryAddress(addressBean)
    }

    /**
     * Deletion sends only an AddressIdBean, not the full address.
     */
    fun delDeliveryAddress(addressBean: AddressIdBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .delDeliveryAddress(addressBean)
    }

    /**
     * Takes one parent id and returns a list of RegionInfo.
     */
    fun loadRegionsData(parentid: String): Observable<BaseResponse<List<RegionInfo>>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadRegionsData(parentid)
    }

    fun getBrandFirstFormat(): Observable<BaseResponse<List<FormatModel>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getBrandFirstFormat()
    }

    /**
     * Sends the city name together with lat and lng. The coordinates are Double values passed
     * unchanged, so the caller supplies both the unit and the precision.
     */
    fun loadWakeupList(
        cityName: String,
        lat: Double,
        lng: Double
    ): Observable<BaseResponse<List<BoxActivityInfo>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .loadWakeupList(cityName, lat, lng)
    }

    /**
     * addActiWakeup, activityTopping and activityUntopping each send a single Long id through
     * HttpClient.retrofit and return BaseResponse<Any>.
     */
    fun addActiWakeup(activityId: Long): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .addActiWakeup(activityId)
    }

    fun activityTopping(id: Long): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .activityTopping(id)
    }

    fun activityUntopping(id: Long): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .activityUntopping(id)
    }

    /**
     * Only offsetPage is sent; no page size goes from this method.
     */
    fun loadFootmarks(offsetPage: Int): Observable<BaseResponse<List<Any>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .loadFootmarks(offsetPage)
    }

    /**
     * Ten String parameters are forwarded by position, so two swapped arguments still compile.
     * Keep the order matched to MineApiService.brandCooperation.
     */
    fun brandCooperation(
        brandName: String, brandStatus: String, brandType: String,
        province: String, city: String, county: String,
        linkmanBrand: String,mobileBrand: String, storeNumber: String, brandImage: String
    ): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .brandCooperation(
                brandName,
                brandStatus,
                brandType,
                province,
                city,
                county,
                linkmanBrand,
                mobileBrand,
                storeNumber,
                brandImage
            )
    }

    //新的商家合作,资源合作
    fun mallCooperation(
        province: String, city: String, county: String,
        intentionPlace: String, linkmanPlace: String, mobilePlace: String,
        placeAddress: String, placeArea: String,
        placeImage: String, placeName: String, placeople: String,
        placeProperty: String
    ): Observable<BaseResponse<Any>> {
        // Twelve String fields are forwarded by position in the order declared above. The order
        // differs from brandCooperation, whose province, city and county come after the brand
        // fields.
        return HttpClient.retrofit.create(MineApiService::class.java)
            .mallCooperation(
               province,city,county,intentionPlace,linkmanPlace,mobilePlace,placeAddress,
                placeArea,placeImage,placeName,placeople,placeProperty
            )
    }


    /**
     * All parameters here are non-null. Compare getAllCouponInfo, which accepts nullable city,
     * format id and names.
     */
    fun getMyCouponInfo(
        cityName: String,
        couponType: Int,
        formatOneId: String,
        lat: Double,
        lng: Double,
        name: String,
        offsetPage: Int
    ): Observable<BaseResponse<MineCoupon>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getMyCouponInfo(cityName, couponType, formatOneId, lat, lng, name, offsetPage)
    }

    /**
     * couponType comes before cityName here, the reverse of getMyCouponInfo, though both use
     * HttpClient.retrofit.
     */
    fun getMyHistoryCouponList(
        couponType: Int,
        cityName: String,
        lat: Double,
        lng: Double,
        offsetPage: Int
    ): Observable<BaseResponse<List<InnerCoupon>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getMyHistoryCouponList(couponType, cityName, lat, lng, offsetPage)
    }

    /**
     * couponId is nullable and is forwarded as null when absent.
     */
    fun getCouponDetail(couponId: String?): Observable<BaseResponse<CouponDetail>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getCouponDetail(couponId)
    }

    /**
     * number travels as an Int beside the coupon id. This method does not check it for zero or
     * negative values.
     */
    fun addMyCouponInfo(couponId: String, number: Int): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .addMyCouponInfo(couponId, number)
    }

    fun loadShopFormat(type: Int): Observable<BaseResponse<List<TitleTabInfo>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .loadShopFormat(type)
    }

    /**
     * cityName, formatOneId, name and searchName are nullable and pass through as null when unset.
     * Both name and searchName are sent, as two separate values.
     */
    fun getAllCouponInfo(
        cityName: String?,
        couponType: Int,
        formatOneId: Long?,
        lat: Double,
        lng: Double,
        name: String?,
        offsetPage: Int,
        searchName: String?
    ): Observable<BaseResponse<List<InnerCoupon>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getAllCouponInfo(
                cityName,
                couponType,
                formatOneId,
                lat,
                lng,
                name,
                offsetPage,
                searchName
            )
    }

    /**
     * The caller chooses only type and the page; the page size is fixed here.
     */
    fun takeGoodsOrderList(
        type: Int,
        offsetPage: Int
    ): Observable<BaseResponse<List<GetDoodsStockBean>>> {
        // The third argument, 10, is the page size every caller gets. With offsetPage 2, the
        // request asks for the third or second block of ten depending on how the server counts
        // pages.
        return HttpClient.retrofit.create(MineApiService::class.java)
            .takeGoodsOrderList(type, offsetPage, 10)
    }

    /**
     * Also fixes the page size at 10, but uses retrofitNew, takes a String stats, and returns one
     * GetDoodsStockBean rather than a list of them.
     */
    fun credentialsList(stats: String, offsetPage: Int): Observable<BaseResponse<GetDoodsStockBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .credentialsList(stats, offsetPage, 10)
    }
    /**
     * Looks up a MineOrderInfo by order id through HttpClient.retrofit.
     */
    fun orderDetail(orderId: String): Observable<BaseResponse<MineOrderInfo>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .orderDetail(orderId)
    }

    /**
     * userId is nullable and goes out as null when the caller has none. The result is a
     * MutableList, so callers can append pages to it directly.
     */
    fun loadOrderList(
        type: Int,
        userId: String?,
        offsetPage: Int
    ): Observable<BaseResponse<MutableList<MineOrderInfo>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .loadOrderList(type, userId, offsetPage)
    }

    fun getGoodsZone(): Observable<BaseResponse<GoodsZone>> {
        // Forwards to the service method getIndexZone, not one named getGoodsZone.
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getIndexZone()
    }

    //商城首页
    fun getIndexPage(
        lat: Double,
        lng: Double,
        firstTypeId: String,
        sortType: Int,
        offsetPage: Int,
        pageSize: Int,
        name: String,
        recommendData: Int
    ): Observable<BaseResponse<HotBean>> {
        // Eight arguments are forwarded by position, with name and recommendData last. getPage
        // below is the same call minus those two.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getIndexPage(lat, lng, firstTypeId, sortType, offsetPage, pageSize, name,recommendData)
    }

    //热门积分商品详情
    fun getDeviceGoodsDetails(
        skuId: String, lat: Double, lng: Double
    ): Observable<BaseResponse<GoodsDetailsBean>> {
        // Forwards skuId with lat and lng in that order through retrofitNew.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getDeviceGoodsDetails(skuId,lat, lng)
    }

    /**
     * Nine arguments through HttpClient.retrofit. formatOneId, otherId and otherType are Int here,
     * so a swapped pair still compiles.
     */
    fun getSpecial(
        cityName: String,
        formatOneId: Int,
        lat: Double,
        lng: Double,
        offsetPage: Int,
        otherId: Int,
        otherType: Int,
        pageSize: Int,
        searchType: Int
    ): Observable<BaseResponse<List<HotBean>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getSpecial(
                cityName,
                formatOneId,
                lat,
                lng,
                offsetPage,
                otherId,
                otherType,
                pageSize,
                searchType
            )
    }


    /**
     * Same leading six arguments as getIndexPage, without name and recommendData, and the same
     * HotBean result type.
     */
    fun getPage(
        lat: Double,
        lng: Double,
        firstTypeId: String,
        sortType: Int,
        offsetPage: Int,
        pageSize: Int
    ): Observable<BaseResponse<HotBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getPage(lat, lng, firstTypeId, sortType, offsetPage, pageSize)
    }

    /**
     * getWomanPage and getFoodPage have identical signatures and differ only in the service method
     * they call. orderByField is a free String passed unchanged.
     */
    fun getWomanPage(
        cityName: String,
        lat: Double,
        lng: Double,
        offsetPage: Int,
        orderByField: String,
        otherId: Int,
        otherType: Int,
        pageSize: Int
    ): Observable<BaseResponse<List<HotBean>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getWomanPage(cityName, lat, lng, offsetPage, orderByField, otherId, otherType, pageSize)
    }

    /**
     * Mirrors getWomanPage argument for argument; only the service method differs.
     */
    fun getFoodPage(
        cityName: String,
        lat: Double,
        lng: Double,
        offsetPage: Int,
        orderByField: String,
        otherId: Int,
        otherType: Int,
        pageSize: Int
    ): Observable<BaseResponse<List<HotBean>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getFoodPage(cityName, lat, lng, offsetPage, orderByField, otherId, otherType, pageSize)
    }

    fun getPointDetail(
        id: String,
        type: String
    ): Observable<BaseResponse<ProductDetaileBean>> {
        // The user id is read from AppUtil at call time rather than taken from the caller. When
        // getUserId returns null, the elvis operator sends an empty string, so the request is
        // still made with no user attached.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getPointDetail(id, type,AppUtil.getUserId()?:"")
    }

    /**
     * Unlike getPointDetail, this uses HttpClient.retrofit, takes location and promote ids, and
     * sends no user id.
     */
    fun getIntegralGoodsDetail(
        cityName: String,
        lat: Double,
        lng: Double,
        goodsId: String,
        promoteId: String
    ): Observable<BaseResponse<ProductDetaileBean>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getIntegralGoodsDetail(cityName, lat, lng, goodsId, promoteId)
    }


    /**
     * There are two overloads with this name. The three-argument form calls the service's
     * three-argument postPayGoodDetail.
     */
    fun postPayGoodDetail(
        goodsId: Int,
        goodsType: Int,
        stockId: Int
    ): Observable<BaseResponse<OrderDetialeBean>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .postPayGoodDetail(goodsId, goodsType, stockId)
    }

    /**
     * The four-argument overload adds toShopGoodsId. Kotlin picks the overload by argument count,
     * so passing toShopGoodsId changes which service method is called.
     */
    fun postPayGoodDetail(
        goodsId: Int,
        goodsType: Int,
        stockId: Int,
        toShopGoodsId: Int
    ): Observable<BaseResponse<OrderDetialeBean>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .postPayGoodDetail(goodsId, goodsType, stockId, toShopGoodsId)
    }

    /**
     * The only order-create variant that takes an addressId. All seven Int arguments are forwarded
     * by position.
     */
    fun postOrderCreate(
        addressId: Int,
        goodsId: Int,
        orderType: Int,
        paymentPriceType: Int,
        source: Int,
        sourceType: Int,
        stockId: Int
    ): Observable<BaseResponse<OrderCreate>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .postOrderCreate(
                addressId,
                goodsId,
                orderType,
                paymentPriceType,
                source,
                sourceType,
                stockId
            )
    }

    /**
     * Like postOrderCreate but without addressId and with toShopGoodsId at the end. The other six
     * Int arguments keep the same relative order.
     */
    fun postOrderCreate2(
        goodsId: Int,
        orderType: Int,
        paymentPriceType: Int,
        source: Int,
        sourceType: Int,
        stockId: Int,
        toShopGoodsId: Int
    ): Observable<BaseResponse<OrderCreate>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .postOrderCreate2(
                goodsId,
                orderType,
                paymentPriceType,
                source,
                sourceType,
                stockId,
                toShopGoodsId
            )
    }

    /**
     * A third create variant in which goodsInfoId and source are Long rather than Int, and a
     * coupon count comes first.
     */
    fun postOrderCreate3(
        counponNum: Int,
        goodsInfoId: Long,
        orderType: Int,
        paymentPriceType: Int,
        source: Long,
        sourceType: Int
    ): Observable<BaseResponse<OrderCreate>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .postOrderCreate3(
                counponNum,
                goodsInfoId,
                orderType,
                paymentPriceType,
                source,
                sourceType
            )
    }


    /**
     * Takes a Long order id. postOrderDetail below takes the order id as a String instead.
     */
    fun postPayQrCode(orderId: Long): Observable<BaseResponse<QrCodeBean>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .postPayQrCode(orderId)
    }

    /**
     * Goes through retrofitNew and returns NewPointOrderDetail.
     */
    fun postOrderDetail(
        orderId: String
    ): Observable<BaseResponse<NewPointOrderDetail>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .postOrderDetail(orderId)
    }

    /**
     * The five String arguments are forwarded by position in the order imgs, mobile, name,
     * orderNumber, remark.
     */
    fun postOrderFeedback(
        imgs: String,
        mobile: String,
        name: String,
        orderNumber: String,
        remark: String
    ): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .postOrderFeedback(
                imgs,
                mobile,
                name,
                orderNumber,
                remark
            )
    }

    /**
     * getIntegralWithOtherList and getIntegralList return the same list type but use different
     * clients, retrofitNew and retrofit, and different service methods.
     */
    fun getIntegralWithOtherList(): Observable<BaseResponse<List<AllGoodsTypeBean>>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getIntegralWithOtherList()
    }

    fun getIntegralList(): Observable<BaseResponse<List<AllGoodsTypeBean>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getIntegralList()
    }

    /**
     * Takes the same first seven arguments as getIndexPage minus recommendData, but goes through
     * retrofit and returns a list of HotBean rather than one HotBean.
     */
    fun getSearchIndexPage(
        lat: Double,
        lng: Double,
        firstTypeId: String,
        sortType: Int,
        offsetPage: Int,
        pageSize: Int,
        name: String
    ): Observable<BaseResponse<List<HotBean>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getSearchIndexPage(lat, lng, firstTypeId, sortType, offsetPage, pageSize, name)
    }

    /**
     * pageSize comes before offsetPage here, the reverse of most methods in this object. type and
     * platforms are free Strings.
     */
    fun getOrderListByCondition(
        pageSize: Int, offsetPage: Int, type: String, platforms: String
    ): Observable<BaseResponse<PointOrderBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getOrderListByCondition(pageSize, offsetPage, type, platforms)
    }

    /**
     * offsetPage comes first and pageSize second; both go through HttpClient.retrofit.
     */
    fun getMyBusinessList(
        offsetPage: Int, pageSize: Int
    ): Observable<BaseResponse<List<BrandInfo>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getMyBusinessList(offsetPage, pageSize)
    }

    /**
     * Sends lat and lng with paging through retrofitNew and returns one MineActivityBean.
     */
    fun getAttentionActivityList(
        lat: Double, lng: Double, offsetPage: Int, pageSize: Int
    ): Observable<BaseResponse<MineActivityBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getAttentionActivityList(lat, lng, offsetPage, pageSize)
    }

    /**
     * getMyCollect and getStatisticUserAbout take no arguments.
     */
    fun getMyCollect(): Observable<BaseResponse<MyCollectBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getMyCollect()
    }

    fun getStatisticUserAbout(): Observable<BaseResponse<UserAboutBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getStatisticUserAbout()
    }

    /**
     * The token string is passed straight to the service; the result body is typed as Any, so
     * callers read only the BaseResponse fields.
     */
    fun tokenCheck(token: String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .tokenCheck(token)
    }

    /**
     * Sends a ToPayBean through HttpClient.retrofit and expects a PayBean back.
     */
    fun aliAppOrderPay(data: ToPayBean): Observable<BaseResponse<PayBean>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .aliAppOrderPay(data)
    }

    //更新图像
    fun updateHeadImg(headerImageKey: String, id: String): Observable<BaseResponse<Any>> {
        // Each profile update takes the target id explicitly instead of reading it from AppUtil.
        return HttpClient.retrofit.create(MineApiService::class.java)
            .updateHeadImg(headerImageKey, id)
    }

    //更新昵称
    fun updateNickname(nickname: String, id: String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .updateNickname(nickname, id)
    }

    //登录更新用户信息
    fun updateUserInfo(userInfo: UserInfoChangeBean): Observable<BaseResponse<Any>> {
        // updateUserInfo and updateUserInfoWx both use retrofitNew and differ in the bean type
        // they send.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .updateUserInfo(userInfo)
    }

    fun updateUserInfoWx(userInfo: UserInfoEditWxBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .updateUserInfoWx(userInfo)
    }

    //更新生日
    fun updateBirthday(birthday: String, birthtime: String, id: String): Observable<BaseResponse<Any>> {
        // birthday and birthtime are two separate Strings forwarded unchanged, followed by the id.
        return HttpClient.retrofit.create(MineApiService::class.java)
            .updateBirthday(birthday, birthtime, id)
    }

    /**
     * Sends one String key and returns a RealUserID.
     */
    fun getIdCard(frontKey: String): Observable<BaseResponse<RealUserID>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getIdCard(frontKey)
    }

    /**
     * The three Strings are forwarded in the order idCard, inviteCode, userName.
     */
    fun addBloggerReview(idCard: String, inviteCode: String, userName: String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .addBloggerReview(idCard, inviteCode, userName)
    }

    /**
     * Sends a SuccessBean through HttpClient.retrofit.
     */
    fun getOrderStatusById(data: SuccessBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getOrderStatusById(data)
    }

    /**
     * Takes a String order id and returns an OrderBean.
     */
    fun writeoffCode(orderId: String): Observable<BaseResponse<OrderBean>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .writeoffCode(orderId)
    }

    /**
     * payOrderNo first, then pageSize before offsetPage, matching getOrderListByCondition rather
     * than most paging methods here.
     */
    fun getRpOrderBussinessRes(
        payOrderNo: String,
        pageSize: Int,
        offsetPage: Int
    ): Observable<BaseResponse<List<BussinessRes>>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getRpOrderBussinessRes(payOrderNo, pageSize, offsetPage)
    }

    /**
     * orderId is a Long here, while most other order methods take a String id.
     */
    fun applyRefund(
        imgs: String,
        orderId: Long,
        reFundNotes: String,
        refundType: String
    ): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .applyRefund(imgs, orderId, reFundNotes, refundType)
    }


    /**
     * Takes a String order id through HttpClient.retrofit and returns a QRCodeOrderBean.
     */
    fun getQRCodeOrderDetail(orderId: String): Observable<BaseResponse<QRCodeOrderBean>> {
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getQRCodeOrderDetail(orderId)
    }

    fun cancelOrder(
        orderId: String,
        remark: String
    ): Observable<BaseResponse<Any>> {
        // The two-argument cancelOrder uses HttpClient.retrofit and returns Any. The one-argument
        // overload below uses retrofitNew and returns Boolean, so leaving out remark changes the
        // client, the endpoint and the result type.
        return HttpClient.retrofit.create(MineApiService::class.java)
            .cancelOrder(orderId, remark)
    }

    //    取消未付款的订单
    fun cancelOrder(
        orderId: String
    ): Observable<BaseResponse<Boolean>> {
        // The one-argument overload, routed through retrofitNew and returning
        // BaseResponse<Boolean>.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .cancelOrder(orderId)
    }

    fun getPlaceInfoCoupon(
        formatId: Int,
        marketId: Long,
        offsetPage: Int
    ): Observable<BaseResponse<List<Any>>> {
        // formatId is Int and marketId is Long. The result body is an untyped List<Any>.
        return HttpClient.retrofit.create(MineApiService::class.java)
            .getPlaceInfoCoupon(formatId, marketId, offsetPage)
    }

//    积分商品直投
    fun scoreOrderManual(
        goodsId: String,
        skuId: String,
        goodsType: Int
    ): Observable<BaseResponse<List<ScoreOrderManualBean>>> {
        // scoreOrderManual and scoreOrderAutomatic share an identical signature and result type
        // and differ only in the service method they call.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .scoreOrderManual(goodsId, skuId, goodsType)
    }

    //    积分商品直投
    fun scoreOrderAutomatic(
        goodsId: String,
        skuId: String,
        goodsType: Int
    ): Observable<BaseResponse<List<ScoreOrderManualBean>>> {
        // The automatic counterpart of scoreOrderManual, with the same three arguments forwarded
        // in the same order.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .scoreOrderAutomatic(goodsId, skuId, goodsType)
    }

    //获取热搜榜，热销榜商品列表
    fun getAlmightyList(businessId: String, merType: String, location:String): Observable<BaseResponse<List<BannersBean>>> {
        // The three Strings are forwarded in the order businessId, merType, location, all through
        // retrofitNew.
        return HttpClient.retrofitNew.create(MineApiService::class.java).getAlmightyList(businessId,merType,location)
    }


    /**
     * Sends a PointToPayOrderBean and returns a PayStateBean.
     */
    fun submitOrder(orderBean: PointToPayOrderBean): Observable<BaseResponse<PayStateBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .submitOrder(orderBean)
    }

    fun gotGoods(orderId : OrderIdBean): Observable<BaseResponse<Any>> {
        // gotGoods wraps the order id in an OrderIdBean, while userConfirm below passes a bare
        // String. The two must be called with different argument types.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .gotGoods(orderId)
    }
    /**
     * Takes the order id as a plain String through retrofitNew.
     */
    fun userConfirm(orderId : String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .userConfirm(orderId)
    }


    fun getListOrderRefund(offsetPage: Int): Observable<BaseResponse<PointOrderBean>> {
        // Only offsetPage comes from the caller. The page size is fixed at 10 and the last
        // argument is a fixed comma-separated list of three codes, so callers cannot change either
        // of them.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getListOrderRefund(10, offsetPage, "200,300,400")
    }

    fun delUser(reason: String, mobile: String): Observable<BaseResponse<Any>> {
        // Builds a DelUserBean from reason and mobile in that positional order before sending it.
        // Swapping the two String arguments would still compile.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .delUser(DelUserBean(reason, mobile))
    }

    fun pointSubmitOrder(changeOrderBean: ChangeOrderBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .pointSubmitOrder(changeOrderBean)
    }

    /**
     * returnMoneyAndGoodsSubmitOrder and exchangeGoodsSubmit take the same
     * ReturnMoneyAndGoodsParams type and differ only in the service method called.
     */
    fun returnMoneyAndGoodsSubmitOrder(returnMoneyAndGoodsParams:ReturnMoneyAndGoodsParams):Observable<BaseResponse<Any>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .returnMoneyAndGoodsSubmitOrder(returnMoneyAndGoodsParams)
    }

    fun exchangeGoodsSubmit(returnMoneyAndGoodsParams:ReturnMoneyAndGoodsParams):Observable<BaseResponse<Any>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .exchangeGoodsSubmit(returnMoneyAndGoodsParams)
    }

    /**
     * Sends ApplyBillParams and reads a Boolean result.
     */
    fun applyTaxBill(applyBillParams: ApplyBillParams): Observable<BaseResponse<Boolean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .applyTaxBill(applyBillParams)

    }

    /**
     * titleType is the only input; the result is one DefaultInvoiceBean.
     */
    fun getDefaultInvoice(titleType:Int): Observable<BaseResponse<DefaultInvoiceBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getDefaultInvoice(titleType)
    }

    /**
     * orderId is nullable and passes through as null when absent.
     */
    fun checkInvoiceTimeOut(orderId: String?): Observable<BaseResponse<Boolean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .checkInvoiceTimeOut(orderId)

    }

    /**
     * Looks up a PointOrderDetail by String order id through retrofitNew.
     */
    fun getExchangeOrderDetailsById(orderId: String): Observable<BaseResponse<PointOrderDetail>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getExchangeOrderDetailsById(orderId)
    }

    /**
     * The order id arrives already wrapped in an ExchangeIdBean.
     */
    fun getCancelRefund(orderId: ExchangeIdBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getCancelRefund(orderId)
    }

    /**
     * Sends the InformationBean unchanged and returns BaseResponse<Any>.
     */
    fun sendOut(infromation: InformationBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .sendOut(infromation)
    }

    /**
     * Looks up a ChangeAddressBean by String order id.
     */
    fun getExchangeAddress(orderId: String): Observable<BaseResponse<ChangeAddressBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getExchangeAddress(orderId)
    }

    /**
     * Takes no arguments. sign below sends one String id.
     */
    fun registrationList(): Observable<BaseResponse<SignBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .registrationList()
    }

    fun sign(id : String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .sign(id)
    }

    /**
     * Sends a ChangePayCodeBean through retrofitNew.
     */
    fun ChangePayCode(bean:ChangePayCodeBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .ChangePayCode(bean)
    }

    /**
     * mobile and type are forwarded as two Strings in that order.
     */
    fun getNewValidCode(mobile:String,type:String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getNewValidCode(mobile, type)
    }

    /**
     * Both values are Strings, forwarded as avoidClosePay then payPassword. isAvoidClosePay below
     * takes no arguments and returns an AviodPayBean.
     */
    fun avoidClosePay(avoidClosePay:String,payPassword : String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .avoidClosePay(avoidClosePay, payPassword)
    }

    fun isAvoidClosePay(): Observable<BaseResponse<AviodPayBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .isAvoidClosePay()
    }

    /**
     * businessId, goodsName, offsetPage and pageSize are forwarded in that order through
     * retrofitNew.
     */
    fun getIntegralGiftGoods(businessId: String,goodsName: String,offsetPage: Int,pageSize: Int): Observable<BaseResponse<HotBean>> {
    return HttpClient.retrofitNew.create(MineApiService::class.java)
        .getIntegralGiftGoods(businessId,goodsName,offsetPage,pageSize)
}

    /**
     * offsetPage and pageSize are forwarded in that order and return one PointUsHistoryBean.
     */
    fun getSignInRecord(offsetPage: Int,pageSize: Int): Observable<BaseResponse<PointUsHistoryBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getSignInRecord(offsetPage,pageSize)
    }

    /**
     * Paging arguments come first and type last.
     */
    fun getMemberRelationList(
        offsetPage: Int,
        pageSize: Int,
        type:Int
    ):Observable<BaseResponse<PointDetailedTypeBean>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getMemberRelationList(offsetPage, pageSize, type)
    }

    /**
     * Seven arguments are forwarded by position. type, types and blocFlag are all Int, so a swap
     * among them still compiles.
     */
    fun getScoreDetailList(offsetPage: Int,pageSize: Int,memberId : String,type : Int,types : Int,date :String,blocFlag : Int): Observable<BaseResponse<PointUsHistoryTowLIstBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java).getScoreDetailList(offsetPage,pageSize,memberId,type,types,date,blocFlag)
    }

    /**
     * Takes no arguments; loadHelpCenterMallDetail below fetches one entry by its String id.
     */
    fun helpCenterMallList(): Observable<BaseResponse<HelpCentreBean>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .helpCenterMallList()
    }

    fun loadHelpCenterMallDetail(id: String):Observable<BaseResponse<HelpCenterBeanDetail>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadHelpCenterMallDetail(id)
    }

    /**
     * Sends an id with an Int state through retrofitNew.
     */
    fun addLog(id:String,state:Int): Observable<BaseResponse<Any>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .addLog(id,state)
    }
    /**
     * memberId and blocFlag are forwarded unchanged; the same blocFlag parameter appears in
     * getScoreDetailList.
     */
    fun getScoreTotal(memberId:String,blocFlag:Int): Observable<BaseResponse<PointTotalBean>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getScoreTotal(memberId,blocFlag)
    }



    /**
     * Takes no arguments and returns an untyped body.
     */
    fun countStatistics(): Observable<BaseResponse<Any> > {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .countStatistics()
    }

    /**
     * Sends a UserFollowBean unchanged.
     */
    fun userFollow(userFollowBean: UserFollowBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .userFollow(userFollowBean)
    }

    /**
     * Sends an id with an Int type through retrofitNew.
     */
    fun memberUserIsTop(id: String, type: Int): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .memberUserIsTop(id, type)
    }

    /**
     * Sends a FeedBackBean unchanged.
     */
    fun userFeedback(feedBackBean:FeedBackBean) : Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .userFeedback(feedBackBean)

    }

    /**
     * The order id arrives already wrapped in a DeleteOrderBean.
     */
    fun mallDelOrderById(delete: DeleteOrderBean): Observable<BaseResponse<Any>>{

        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .mallDelOrderById(delete)
    }

    /**
     * Returns the same list type as scoreOrderManual, keyed here by order id only.
     */
    fun  getOrderScoreDetail(orderId: String): Observable<BaseResponse<List<ScoreOrderManualBean>>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getOrderScoreDetail(orderId)
    }
/**
 * Sends an IdBean through retrofitNew.
 */
fun delUserCollectActivity(bean:IdBean) : Observable<BaseResponse<Any>>{
    return HttpClient.retrofitNew.create(MineApiService::class.java)
        .delUserCollectActivity(bean)
}


    /**
     * Looks up a ChangeGoodsSKUBean by String order id.
     */
    fun getChangeGoodsSKU(orderId: String):Observable<BaseResponse<ChangeGoodsSKUBean>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getChangeGoodsSKU(orderId)
    }

    /**
     * cancelRefund and cancelReturnMoney take the same CancelRefundParams type and both return
     * Boolean, differing only in the service method.
     */
    fun cancelRefund(cancelRefundParams: CancelRefundParams):Observable<BaseResponse<Boolean>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .cancelRefund(cancelRefundParams)
    }
    /**
     * The return-money counterpart of cancelRefund, sending the same parameter type.
     */
    fun cancelReturnMoney(cancelRefundParams: CancelRefundParams):Observable<BaseResponse<Boolean>>{
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .cancelReturnMoney(cancelRefundParams)
    }
}
