/*
 * Exposes the VIP module's server calls to screens as LiveData. Each public method forwards its
 * arguments unchanged to the matching method on the repository returned by getMRepo(), then hands
 * that call's result to execute from BaseLiveVM, which returns LiveData<BaseResponse<T>>. The
 * calls cover business districts and devices, goods details and member pricing, score calculation,
 * order submission, payment, cancellation and deletion, membership, agreements, pop-up notices and
 * user data. The view model keeps no fields of its own, so it shares no state between calls and
 * imposes no call order.
 */
package com.sylevan.yhmalls.module_vip

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.DevicesList
import com.sylevan.yhmalls.baselib.bean.GetDeviceGoodsBean
import com.sylevan.yhmalls.baselib.bean.GetDevicesBean
import com.sylevan.yhmalls.baselib.bean.GoodsDetailsBean
import com.sylevan.yhmalls.baselib.bean.GoodsListBean
import com.sylevan.yhmalls.baselib.bean.NewGoodsDetail
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_vip.api.VIPRepo
import com.sylevan.yhmalls.module_vip.bean.AgainSubmitOrder
import com.sylevan.yhmalls.module_vip.bean.AviodPayBean
import com.sylevan.yhmalls.module_vip.bean.CashSubmitOrderParamBean
import com.sylevan.yhmalls.module_vip.bean.CashSubmitOrderResultBean
import com.sylevan.yhmalls.module_vip.bean.DeleteOrderBean
import com.sylevan.yhmalls.module_vip.bean.DeviceMarketInfo
import com.sylevan.yhmalls.module_vip.bean.GiftBoxUserInfo
import com.sylevan.yhmalls.module_vip.bean.IsMemberParam
import com.sylevan.yhmalls.module_vip.bean.MarketListByBlocBean
import com.sylevan.yhmalls.module_vip.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_vip.bean.OrderScoreDetailBean
import com.sylevan.yhmalls.module_vip.bean.PayTagListBean
import com.sylevan.yhmalls.module_vip.bean.ScoreCalculationParamBean
import com.sylevan.yhmalls.module_vip.bean.ScoreCalculationResultBean
import com.sylevan.yhmalls.module_vip.bean.SubmitOrderManualBean
import com.sylevan.yhmalls.module_vip.bean.VIPHomeBean
import com.sylevan.yhmalls.module_vip.bean.VIPHomeData
import com.sylevan.yhmalls.module_vip.bean.VipHomeMarketBean
import com.sylevan.yhmalls.module_vip.bean.VipMemberUpgradeDialog

/**
 * Each method below calls getMRepo() again rather than caching the repository in a field.
 */
class VIPHomeVM : BaseLiveVM<VIPRepo>() {
    /**
     * Returns VIPRepo itself as a value rather than constructing a repository, so every instance
     * of this view model works against the same shared repository object.
     */
    override fun createRepo() = VIPRepo

    /**
     * 根据代理商Id和当前地址查询相关的商圈列表
     */
    fun getMarketListByBloc(
        id: String, lat: Double, lng: Double, name: String
    ): LiveData<BaseResponse<List<MarketListByBlocBean>>> = execute(
        getMRepo().getMarketListByBloc(
            id, lat, lng, name
        )
    )

    /**
     * 是否跳转交易界面
     */
    fun isAvoidClosePay(): LiveData<BaseResponse<AviodPayBean>> = execute(
        getMRepo().isAvoidClosePay()
    )

    /**
     * 获取会员信息
     */
    fun getMemberRelation(
        uid: String
    ): LiveData<BaseResponse<VIPHomeData>> = execute(
        getMRepo().getMemberRelation(
            uid
        )
    )

    /**
     * 获取商圈下面的tag列表
     */
    fun getMarketdeviceList(
        device: GetDevicesBean
    ): LiveData<BaseResponse<DevicesList>> = execute(
        getMRepo().getMarketdeviceList(
            device
        )
    )

    /**
     * otherId may be null and is passed through as is, so how a null id is treated is decided in
     * VIPRepo, not here. Kotlin evaluates the argument before calling execute, so the repository
     * method is invoked at the moment this method is called.
     */
    fun getMemberUserScore(
        otherId: String?
    ): LiveData<BaseResponse<GiftBoxUserInfo>> = execute(
        getMRepo().getMemberUserScore(
            otherId
        )
    )

    /**
     * Looks up market info for one device. A null deviceId is forwarded unchanged, so the
     * repository decides what a missing id means.
     */
    fun getDeviceMarketInfo(
        deviceId: String?
    ): LiveData<BaseResponse<DeviceMarketInfo>> = execute(
        getMRepo().getDeviceMarketInfo(
            deviceId
        )
    )

    /**
     * 获取商品列表
     */
    fun getDeviceGoodsList(
        goodsPrams: GetDeviceGoodsBean
    ): LiveData<BaseResponse<List<GoodsListBean>>> = execute(
        getMRepo().getDeviceGoodsList(
            goodsPrams
        )
    )

    /**
     * 获取选中的商品的详情
     */
    fun getDeviceGoodsDetails(
        skuId: String, lat: Double, lng: Double
    ): LiveData<BaseResponse<GoodsDetailsBean>> = execute(
        getMRepo().getDeviceGoodsDetails(
            skuId, lat, lng
        )
    )

    /**
     * 获取选中的商品的详情
     */
    fun getDeviceGoodsDetailsNew(
        deviceId: String, goodsId: String, lat: Double, lng: Double, userId: String
    ): LiveData<BaseResponse<NewGoodsDetail>> = execute(
        getMRepo().getDeviceGoodsDetailsNew(
            deviceId, goodsId, lat, lng, userId
        )
    )

    /**
     * 获取标签支付tag
     */
    fun getPayTagList(): LiveData<BaseResponse<List<PayTagListBean>>> = execute(
        getMRepo().getPayTagList()
    )

    /**
     * 获取商品是否是会员价格
     */
    fun getGoodsDetailIsMember(
        param: IsMemberParam
    ): LiveData<BaseResponse<Boolean>> = execute(
        getMRepo().getGoodsDetailIsMember(
            param
        )
    )

    /**
     * 根据传入的商品Id和SkuId获取当前商城下商品的详情属性
     */
    fun setSubmitOrderManual(
        goodsId: String, skuId: String, goodsType: Int
    ): LiveData<BaseResponse<List<SubmitOrderManualBean>>> = execute(
        getMRepo().setSubmitOrderManual(
            goodsId, skuId, goodsType
        )
    )

    /**
     * Takes the same goodsId, skuId and goodsType and yields the same list type as
     * setSubmitOrderManual. The two differ only in which repository method they call, so observers
     * can read either result the same way.
     */
    fun setSubmitOrderAutoMatic(
        goodsId: String, skuId: String, goodsType: Int
    ): LiveData<BaseResponse<List<SubmitOrderManualBean>>> = execute(
        getMRepo().setSubmitOrderAutoMatic(
            goodsId, skuId, goodsType
        )
    )

    /**
     * 获取积分
     */
    fun getScoreCalculation(
        scoreCalculationParamBean: ScoreCalculationParamBean
    ): LiveData<BaseResponse<ScoreCalculationResultBean>> = execute(
        getMRepo().getScoreCalculation(
            scoreCalculationParamBean
        )
    )

    /**
     * Returns the score breakdown for a single order as a list of OrderScoreDetailBean entries.
     * Unlike the ids above, orderId is non-null here, so callers must have an id before asking.
     */
    fun getOrderScoreDetail(
        orderId: String
    ): LiveData<BaseResponse<List<OrderScoreDetailBean>>> = execute(
        getMRepo().getOrderScoreDetail(
            orderId
        )
    )

    /**
     * 提交订单
     */
    fun submitOrder(
        cashSubmitOrderParamBean: CashSubmitOrderParamBean
    ): LiveData<BaseResponse<CashSubmitOrderResultBean>> = execute(
        getMRepo().submitOrder(
            cashSubmitOrderParamBean
        )
    )

    /**
     * 付款
     */
    fun againSubmitOrder(
        againSubmitOrder: AgainSubmitOrder
    ): LiveData<BaseResponse<CashSubmitOrderResultBean>> = execute(
        getMRepo().againSubmitOrder(
            againSubmitOrder
        )
    )

    /**
     * 取消订单
     */
    fun cancelOrder(
        orderId: String
    ): LiveData<BaseResponse<Boolean>> = execute(
        getMRepo().cancelOrder(
            orderId
        )
    )

    /**
     * 获取VIP会员关系
     */
    fun getVipMemberRelation(
        vipMarket: VipHomeMarketBean
    ): LiveData<BaseResponse<VIPHomeBean>> = execute(
        getMRepo().getVipMemberRelation(
            vipMarket
        )
    )

    /**
     * 查询弹窗列表
     */
    fun getVipMemberUpgradeDialog(
        userId: String, locationType: Int
    ): LiveData<BaseResponse<List<VipMemberUpgradeDialog>>> = execute(
        getMRepo().getVipMemberUpgradeDialog(
            userId, locationType
        )
    )


    /**
     * 点击弹窗 操作不在通知 的数据接口
     */
    fun recordNotNotice(
        userId: String, afficheNoticeId: String, checkFlag: Int,
    ): LiveData<BaseResponse<Boolean>> = execute(
        getMRepo().recordNotNotice(
            userId, afficheNoticeId, checkFlag,
        )
    )

    /**
     * The repository method is spelled loadUserinfo with a lowercase i. Renaming either side must
     * keep this mapping intact.
     */
    fun loadUserInfo(): LiveData<BaseResponse<UserInfo>> = execute(getMRepo().loadUserinfo())
    /**
     * Both the argument and the response data are typed Any, so nothing is checked at compile
     * time. The caller must pass whatever object VIPRepo.mallIsMember expects, and observers must
     * cast the response data themselves.
     */
    fun mallIsMember(any: Any): LiveData<BaseResponse<Any>> = execute(
        getMRepo().mallIsMember(
            any
        )
    )

    /**
     * vip 会员协议
     */
    fun allMembersAgreement(id: String?): LiveData<BaseResponse<XieYiBean>> = execute(
        getMRepo().allMembersAgreement(
            id
        )
    )

    /**
     * 开通会员接口
     */
    fun addMemberRelation(openMallVipBean: OpenMallVipBean): LiveData<BaseResponse<Any>> = execute(
        getMRepo().addMemberRelation(
            openMallVipBean
        )
    )

    /**
     * 授权码显示接口
     */
    fun getAuthorization(
        openMallVipBean: OpenMallVipBean
    ): LiveData<BaseResponse<AuthorizationBean>> = execute(
        getMRepo().getAuthorization(
            openMallVipBean
        )
    )

    /**
     * 积分兑换订单详情
     */
    fun postOrderDetail(orderId: String): LiveData<BaseResponse<NewPointOrderDetail>> = execute(
        getMRepo().postOrderDetail(
            orderId
        )
    )

    /**
     * Deletes the order described by the DeleteOrderBean. The response data is untyped Any, so
     * callers should not depend on its shape.
     */
    fun mallDelOrderById(delete: DeleteOrderBean): LiveData<BaseResponse<Any>> = execute(
        getMRepo().mallDelOrderById(
            delete
        )
    )

    /**
     * The user is not passed in here, so the repository call alone determines whose addresses come
     * back. The result is the whole list, which may be empty.
     */
    fun loadDeliveryAddress(): LiveData<BaseResponse<List<UserAddress>>> = execute(getMRepo().loadDeliveryAddress())
}
