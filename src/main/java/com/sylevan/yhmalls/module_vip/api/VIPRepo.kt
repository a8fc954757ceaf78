/*
 * Wraps the VIP, mall and device endpoints of VIPApiService in one singleton so screens can get
 * request Observables without handling Retrofit themselves. Each method builds a VIPApiService
 * proxy from HttpClient.retrofit or HttpClient.retrofitNew, calls the service method with the same
 * arguments, and returns the resulting Observable unchanged. Nothing here subscribes, picks a
 * scheduler, maps errors or unwraps BaseResponse, so callers do all of that. The object holds no
 * state of its own, so methods can be called in any order.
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
import com.sylevan.yhmalls.baselib.data.http.BaseRepo
import com.sylevan.yhmalls.baselib.data.http.HttpClient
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

/**
 * Implements BaseRepo but overrides nothing, and keeps no cached service instance, so each call
 * runs Retrofit.create again.
 */
object VIPRepo : BaseRepo {

    /**
     * 获取会员与商圈关联信息
     */
    fun getMemberRelation(uid: String): Observable<BaseResponse<VIPHomeData>> {
        // Uses HttpClient.retrofit, not retrofitNew; the uid string is passed through unchecked.
        return HttpClient.retrofit.create(VIPApiService::class.java)
            .getMemberRelation(uid)
    }

    /**
     * 根据集团获取商圈列表
     */
    fun getMarketListByBloc(
        id: String,
        lat: Double,
        lng: Double,
        name: String
    ): Observable<BaseResponse<List<MarketListByBlocBean>>> {
        // lat and lng are both Double and are forwarded by position, so swapping them at a call
        // site compiles but sends the coordinates the wrong way round.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getMarketListByBloc(id, lat, lng, name)
    }

    /**
     * 支付开关
     */
    fun isAvoidClosePay(): Observable<BaseResponse<AviodPayBean>> {
        // Takes no arguments, so the result is whatever the server holds; the answer comes back
        // wrapped in AviodPayBean.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .isAvoidClosePay()
    }

    /**
     * 获取会员详情
     */
    fun loadMemberDetail(
        count: Int,
        otherId: String,
        type: Int
    ): Observable<BaseResponse<MemberDetail>> =
        HttpClient.retrofit.create(VIPApiService::class.java)
            .loadMemberDetail(count, otherId, type)

    /**
     * 热门兑换商品
     */
    fun loadHotExchange(
        count: Int,
        otherId: Long,
        otherType: Int,
        type: Int
    ): Observable<BaseResponse<HotExchangeGoods>> =
        HttpClient.retrofit.create(VIPApiService::class.java)
            .loadHotExchange(count, otherId, otherType, type)


    /**
     * 获取商圈设备列表
     */
    fun getMarketdeviceList(device: GetDevicesBean): Observable<BaseResponse<DevicesList>> {
        // The whole GetDevicesBean is passed as one argument; any filtering lives in that bean,
        // not here.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getMarketdeviceList(device)
    }

    /**
     * 获取机器当前绑定的商圈下用户的会员卡和积分
     */
    fun getMemberUserScore(otherId: String?): Observable<BaseResponse<GiftBoxUserInfo>> {
        // otherId is nullable and is passed on without a null check, so what a null sends depends
        // on how VIPApiService declares the parameter.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getMemberUserScore(otherId)
    }


    /**
     * 获取机器信息
     */
    fun getDeviceMarketInfo(deviceId: String?): Observable<BaseResponse<DeviceMarketInfo>> {
        // deviceId may be null and reaches the service as is, just as in getMemberUserScore.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getDeviceMarketInfo(deviceId)
    }

    /**
     * 获取机器上架商品
     */
    fun getDeviceGoodsList(goodsParams: GetDeviceGoodsBean): Observable<BaseResponse<List<GoodsListBean>>> {
        // Returns a list wrapped in BaseResponse, so an empty list and a failed response have to
        // be told apart by the caller.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getDeviceGoodsList(goodsParams)
    }

    /**
     * 获取商品sku内容
     */
    fun getDeviceGoodsDetails(
        skuId: String,
        lat: Double,
        lng: Double
    ): Observable<BaseResponse<GoodsDetailsBean>> {
        // skuId is sent along with the caller's coordinates, so the same SKU can come back with
        // different details at different locations.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getDeviceGoodsDetails(skuId, lat, lng)
    }

    /**
     * 商品-规格参数详情
     */
    fun getDeviceGoodsDetailsNew(
        deviceId: String,
        goodsId: String,
        lat: Double,
        lng: Double,
        userId: String
    ): Observable<BaseResponse<NewGoodsDetail>> {
        // Five positional arguments, three of them String (deviceId, goodsId, userId); their order
        // must match the service signature, because the compiler will not catch two Strings
        // swapped.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getDeviceGoodsDetailsNew(deviceId, goodsId, lat, lng, userId)
    }

    /**
     * 获取支付标签列表
     */
    fun getPayTagList(): Observable<BaseResponse<List<PayTagListBean>>> {
        // Takes no arguments and returns the tag list exactly as the service gives it.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getPayTagList()
    }

    /**
     * 判断商品详情页用户是否是会员
     */
    fun getGoodsDetailIsMember(paramBean: IsMemberParam): Observable<BaseResponse<Boolean>> {
        // The server's member check comes back as BaseResponse<Boolean>; the Boolean is read only
        // after the caller checks the response.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getGoodsDetailIsMember(paramBean)
    }

    /**
     * 手动提交订单时，商品规格获取
     */
    fun setSubmitOrderManual(goodsId: String, skuId: String, goodsType: Int): Observable<BaseResponse<List<SubmitOrderManualBean>>> {
        // Takes the same three arguments and returns the same type as setSubmitOrderAutoMatic; the
        // two differ only in which service method they call.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .setSubmitOrderManual(goodsId,skuId,goodsType)
    }

    /**
     * 获取结算页面(自动选中)
     */
    fun setSubmitOrderAutoMatic(goodsId: String, skuId: String, goodsType: Int): Observable<BaseResponse<List<SubmitOrderManualBean>>> {
        // The Kotlin name here is spelled AutoMatic while the service method is
        // setSubmitOrderAutomatic, so a search for one spelling will not find the other.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .setSubmitOrderAutomatic(goodsId, skuId, goodsType)
    }

    /**
     * 积分计算
     */
    fun getScoreCalculation(calculationParamBean: ScoreCalculationParamBean): Observable<BaseResponse<ScoreCalculationResultBean>> {
        // The whole ScoreCalculationParamBean goes out as one argument, and the computed result
        // comes back in ScoreCalculationResultBean.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getScoreCalculation(calculationParamBean)
    }

    /**
     * 根据订单Id查询明细
     */
    fun getOrderScoreDetail(orderId: String): Observable<BaseResponse<List<OrderScoreDetailBean>>> {
        // Looks up a single orderId and returns a list of OrderScoreDetailBean rows for it.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getOrderScoreDetail(orderId)
    }

    /**
     * 现金积分下单
     */
    fun submitOrder(cashSubmitOrderParamBean: CashSubmitOrderParamBean): Observable<BaseResponse<CashSubmitOrderResultBean>> {
        // Returns the same CashSubmitOrderResultBean type as againSubmitOrder, so one result
        // handler can serve both a new order and a repeated one.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .submitOrder(cashSubmitOrderParamBean)
    }

    /**
     * 再次下单
     */
    fun againSubmitOrder(againOrder: AgainSubmitOrder): Observable<BaseResponse<CashSubmitOrderResultBean>> {
        // Sends an AgainSubmitOrder bean instead of a CashSubmitOrderParamBean, but the result
        // type is the same as submitOrder's.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .againSubmitOrder(againOrder)
    }

    /**
     * 取消订单
     */
    fun cancelOrder(orderId: String): Observable<BaseResponse<Boolean>> {
        // Returns only a Boolean inside BaseResponse, so a caller that needs the updated order
        // must fetch it again, for example with postOrderDetail.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .cancelOrder(orderId)
    }

    /**
     * 会员与商圈关联接口
     */
    fun getVipMemberRelation(vipMarket: VipHomeMarketBean): Observable<BaseResponse<VIPHomeBean>> {
        // Uses retrofitNew and a request bean, while getMemberRelation uses HttpClient.retrofit
        // and a plain uid; they return different types, VIPHomeBean and VIPHomeData.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getVipMemberRelation(vipMarket)
    }

    /**
     * 获取会员升级公告
     */
    fun getVipMemberUpgradeDialog(userId:String,locationType:Int): Observable<BaseResponse<List<VipMemberUpgradeDialog>>> {
        // userId and locationType are forwarded by position, and the result is a list that may
        // hold several notices.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getVipMemberUpgradeDialog(userId,locationType)
    }

    /**
     * 不再提示后调用接口记录
     */
    fun recordNotNotice(userId:String,afficheNoticeId:String,checkFlag:Int): Observable<BaseResponse<Boolean>> {
        // checkFlag is an Int and is passed on unchanged, so its meaning is set by the server
        // contract, not here.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .recordNotNotice(userId,afficheNoticeId,checkFlag)
    }

    /**
     * 获取用户个人信息
     */
    fun loadUserinfo(): Observable<BaseResponse<UserInfo>> =
        HttpClient.retrofitNew.create(VIPApiService::class.java).loadUserinfo()

    /**
     * VIP-商圈会员公共接口
     */
    fun mallIsMember(any: Any): Observable<BaseResponse<Any>> =
        HttpClient.retrofitNew.create(VIPApiService::class.java).mallIsMember(any)

    /**
     * 会员服务协议
     */
    fun allMembersAgreement(id: String?): Observable<BaseResponse<XieYiBean>> =
        HttpClient.retrofitNew.create(VIPApiService::class.java).allMembersAgreement(id)

    /**
     * From here through getIndexPage every method uses HttpClient.retrofit instead of retrofitNew;
     * which client a method uses must match where its endpoint is served.
     */
    fun getMemberBenefit(
        otherId: String,
        type: Int
    ): Observable<BaseResponse<MemberBenefit>> =
        HttpClient.retrofit.create(VIPApiService::class.java).getMemberBenefit(otherId, type)

    /**
     * otherId is a Long here, while getMemberBenefit takes it as a String, so callers have to
     * convert it between the two calls.
     */
    fun getVIPCouponList(otherId: Long, type: Int): Observable<BaseResponse<List<VipCouponBean>>> =
        HttpClient.retrofit.create(VIPApiService::class.java).getVIPCouponList(otherId, type)

    //积分记录
    fun getUserHistoryInfoList(otherId: Long, baseType: Int,type:Int,scoreType:Int,offsetPage:Int): Observable<BaseResponse<List<MemberPoint>>> =
        HttpClient.retrofit.create(VIPApiService::class.java).getUserHistoryInfoList(otherId, baseType,type,scoreType,offsetPage)

    /**
     * baseType, type, scoreType and offsetPage are all Int and forwarded in order, so reordering
     * them at a call site compiles silently.
     */
    fun postPointExchange(otherId: Long,score:Long,type:Int): Observable<BaseResponse<Any>> =
        HttpClient.retrofit.create(VIPApiService::class.java).postPointExchange(otherId, score,type)

    /**
     * offsetPage is passed through as is, so each call fetches a single page and callers step the
     * page number themselves.
     */
    fun addPlaceParking(businessId: String,offsetPage:Int): Observable<BaseResponse<List<PlaceParkingBaen>>> =
        HttpClient.retrofit.create(VIPApiService::class.java).addPlaceParking(businessId, offsetPage)

    /**
     * Both arguments are Strings, so passing businessId and licensePlateNumber in the wrong order
     * would not be caught at compile time.
     */
    fun memberRelationAddPlaceParking(businessId: String,licensePlateNumber: String): Observable<BaseResponse<Any>> =
        HttpClient.retrofit.create(VIPApiService::class.java).memberRelationAddPlaceParking(businessId, licensePlateNumber)

    /**
     * Deletes by a numeric packingId and returns BaseResponse<Any>, so there is no typed result to
     * read back.
     */
    fun delPlaceParking(packingId: Long): Observable<BaseResponse<Any>> =
        HttpClient.retrofit.create(VIPApiService::class.java).delPlaceParking(packingId)


    /**
     * isMember is sent as an Int, not a Boolean, and otherId is a String here, unlike the Long
     * used by getIndexPage.
     */
    fun msgListForBrandOrMarket(
        baseType: Int,
        isMember: Int,
        otherId: String
    ): Observable<BaseResponse<List<VipMsgBean>>> =
        HttpClient.retrofit.create(VIPApiService::class.java)
            .msgListForBrandOrMarket(baseType, isMember, otherId)

    // 商城下的首页
    fun getIndexPage(
        offsetPage: Int,
        otherId: Long,
        otherType: Int,
        pageSize: Int,
        type: Int
    ): Observable<BaseResponse<List<VipMallBean>>> =
        HttpClient.retrofit.create(VIPApiService::class.java)
            .getIndexPage(offsetPage, otherId, otherType, pageSize, type)

    /**
     * 百变小店全部商品
     */
    fun getMarketAlmightyList(businessId: String,location: String): Observable<BaseResponse<List<MarketAlmightyBean>>> {
        // The literal 300 is always sent as the second argument, so callers cannot change that
        // value; only businessId and location come from them.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getMarketAlmightyList(businessId,300,location)
    }

    // 商城会员
    fun getMarketMember(
        memberId: String
    ): Observable<BaseResponse<VipMallUserBean>> =
        HttpClient.retrofitNew.create(VIPApiService::class.java).getMarketMember(memberId)


    //积分兑换 列表
    fun getIntegralGift(businessId: String,offsetPage: Int,pageSize: Int): Observable<BaseResponse<IntegralGiftBean>> {
        // Paging is explicit: the caller supplies both offsetPage and pageSize on every call.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getIntegralGift(businessId,offsetPage,pageSize)
    }

    //积分兑换-单个礼品列表
    fun getIntegralGiftGoods(businessId: String,goodsName: String,offsetPage: Int,pageSize: Int): Observable<BaseResponse<IntegralGiftGoods>> {
        // goodsName goes with the paging values to narrow results to a single gift, and the
        // response is wrapped in IntegralGiftGoods.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getIntegralGiftGoods(businessId,goodsName,offsetPage,pageSize)
    }

    /**
     * 会员服务协议
     */
    fun membersAgreement(id: String): Observable<BaseResponse<Any>> =
        HttpClient.retrofitNew.create(VIPApiService::class.java).membersAgreement(id)

    /**
     * 开通会员
     */
    fun addMemberRelation(openMallVipBean: OpenMallVipBean): Observable<BaseResponse<Any>> =
        HttpClient.retrofitNew.create(VIPApiService::class.java).addMemberRelation(openMallVipBean)

    /**
     * 获取授权信息
     */
    fun getAuthorization(openMallVipBean: OpenMallVipBean): Observable<BaseResponse<AuthorizationBean>> =
        HttpClient.retrofitNew.create(VIPApiService::class.java).getAuthorization(openMallVipBean)

    /**
     * 获取订单详情
     */
    fun postOrderDetail(orderId: String): Observable<BaseResponse<NewPointOrderDetail>> =
        HttpClient.retrofitNew.create(VIPApiService::class.java).postOrderDetail(orderId)

    /**
     * 订单中心删除订单
     */
    fun mallDelOrderById(delete:DeleteOrderBean): Observable<BaseResponse<Any>> =
        HttpClient.retrofitNew.create(VIPApiService::class.java).mallDelOrderById(delete)


    /**
     * 地址管理 获取地址列表
     */
    fun loadDeliveryAddress(): Observable<BaseResponse<List<UserAddress>>> {
        // Takes no arguments, so the server has to know whose addresses to return from the request
        // itself; the result is a plain list of UserAddress.
        return HttpClient.retrofitNew.create(VIPApiService::class.java).loadDeliveryAddress()
    }

}
