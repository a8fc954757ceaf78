/*
 * Exposes point-mall goods, comment, order, payment and points-account requests to the UI as
 * LiveData. Each request method passes its arguments to one repository method and hands that
 * method's result to execute, inherited from BaseLiveVM. The result is a LiveData<BaseResponse<T>>
 * typed to the response body. The class has no fields of its own. Some methods call the MineRepo
 * object directly and others go through the inherited mRepo. Because each repository call is
 * written as an argument to execute, it runs before execute is entered, and it cannot suspend
 * because none of these methods is a suspend function.
 */
package com.sylevan.yhmalls.module_mine.points.vm

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.NewGoodsDetail
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.ProductDetaileBean
import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.bean.UserAddress
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.home.bean.CommentDetailBean
import com.sylevan.yhmalls.module_mine.home.bean.CommentListBean
import com.sylevan.yhmalls.module_mine.home.bean.CommentTypeListBean
import com.sylevan.yhmalls.module_mine.home.bean.FollowProductBean
import com.sylevan.yhmalls.module_mine.home.bean.IsMemberParam
import com.sylevan.yhmalls.module_mine.home.bean.MallDetailComment
import com.sylevan.yhmalls.module_mine.home.bean.PointMallGoodsTypeList
import com.sylevan.yhmalls.module_mine.home.bean.RecommendGoodsBean
import com.sylevan.yhmalls.module_mine.home.bean.ReplyDetail
import com.sylevan.yhmalls.module_mine.home.bean.ScoreGoodsList
import com.sylevan.yhmalls.module_mine.info.bean.AviodPayBean
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import com.sylevan.yhmalls.module_mine.order.bean.CancelRefundParams
import com.sylevan.yhmalls.module_mine.order.bean.ChangeGoodsSKUBean
import com.sylevan.yhmalls.module_mine.order.bean.DeleteOrderBean
import com.sylevan.yhmalls.module_mine.order.bean.ExchangeIdBean
import com.sylevan.yhmalls.module_mine.order.bean.InformationBean
import com.sylevan.yhmalls.module_mine.order.bean.ScoreOrderManualBean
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
import com.sylevan.yhmalls.module_mine.points.bean.PointUsHistoryTowLIstBean
import com.sylevan.yhmalls.module_mine.points.bean.QrCodeBean

class PointVm : BaseLiveVM<MineRepo>() {
    /**
     * Returns the MineRepo object itself instead of building a new repository. The methods below
     * that call MineRepo directly use that same object.
     */
    override fun createRepo(): MineRepo {
        return MineRepo
    }

    /**
     * 商城商品列表
     * goodsName	商品名称
     * pageSize	每页条数
     * offsetPage	当前页码
     * firstTypeId	一级商品类型ID
     */
    fun loadScoreGoodsList(
        firstTypeId: String,
        goodsName: String,
        offsetPage: Int,
        pageSize: Int,
    ): LiveData<BaseResponse<ScoreGoodsList>> {
        // Named arguments bind each value to its repository parameter, so the order here does not
        // have to match MineRepo's. firstTypeId and goodsName are both Strings, so with positional
        // arguments a swap would compile without any warning.
        return execute(
            MineRepo.loadScoreGoodsList(
                firstTypeId = firstTypeId,
                goodsName = goodsName,
                offsetPage = offsetPage,
                pageSize = pageSize
            )
        )
    }


    /**
     * 商品分类下拉列表
     */
    fun loadGoodsTypeList(): LiveData<BaseResponse<List<PointMallGoodsTypeList>>> {
        // Takes no paging parameters; the response body is the full List<PointMallGoodsTypeList>
        // in one response.
        return execute(MineRepo.loadGoodsTypeList())
    }

    /**
     *  商品详情
     *
     *   id	商品id	POST
     *   uid	用户id	POST
     */
    fun loadPointGoodsDetail(id: String, uid: String): LiveData<BaseResponse<NewGoodsDetail>> {
        // id and uid are both Strings passed by position, so swapping them at a call site still
        // compiles but sends each value in the other's role.
        return execute(MineRepo.loadPointGoodsDetail(id, uid))
    }

    /**
     *  商品详情评论
     *
     *   goodsId	商品ID
     */
    fun loadMallDetailComment(goodsId: String): LiveData<BaseResponse<MallDetailComment>> {
        return execute(MineRepo.loadMallDetailComment(goodsId))
    }

    /**
     * 评论类型查询列表
     *  goodsId  商品ID
     */
    fun loadCommentType(goodsId: String): LiveData<BaseResponse<List<CommentTypeListBean>>> {
        return execute(MineRepo.loadCommentType(goodsId))
    }

    /**
     * 商品评论
     * goodsId	商品ID
     * type	评论类型
     * pageSize	每页条数
     * offsetPage	当前页码
     */
    fun loadCommentList(
        goodsId: String,
        type: Int,
        offsetPage: Int,
        pageSize: Int,
    ): LiveData<BaseResponse<CommentListBean>> {
        // Paging values are passed through as given. Nothing here checks their range, so a zero or
        // negative offsetPage or pageSize reaches the repository unchanged.
        return execute(
            MineRepo.loadCommentList(
                goodsId = goodsId,
                type = type,
                offsetPage = offsetPage,
                pageSize = pageSize
            )
        )
    }

    /**
     * 商品评论详情
     * reviewId	评论id
     * userId	用户id
     */
    fun loadCommentDetail(
        reviewId: String,
        userId: String,
    ): LiveData<BaseResponse<CommentDetailBean>> {
        // reviewId comes first and userId second, both Strings, so the order at the call site
        // matters.
        return execute(MineRepo.loadCommentDetail(reviewId, userId))
    }

    /**
     * 获取评论回复详情
     * reviewId	评论id
     */
    fun loadReplyDetail(reviewId: String): LiveData<BaseResponse<ReplyDetail>> {
        return execute(MineRepo.loadReplyDetail(reviewId))
    }

    /**
     * 收藏商品
     * followProductBean
     */
    fun followProduct(followProductBean: FollowProductBean): LiveData<BaseResponse<Boolean>> {
        return execute(MineRepo.followProduct(followProductBean))
    }

    /**
     * 推荐商品
     */
    fun getRecommGoods(
        id: String,
        offsetPage: Int,
        pageSize: Int,
        type: Int,
    ): LiveData<BaseResponse<RecommendGoodsBean>> {
        // The parameter order (id, offsetPage, pageSize, type) differs from the order written in
        // this call, and named arguments keep the mapping right. For example, getRecommGoods("7",
        // 1, 20, 2) sends type = 2, id = "7", offsetPage = 1 and pageSize = 20.
        return execute(
            MineRepo.getRecommGoods(
                type = type,
                id = id,
                offsetPage = offsetPage,
                pageSize = pageSize
            )
        )
    }

    /**
     * 物流信息
     */
    fun loadLogisticsInfo(orderId: String): LiveData<BaseResponse<LogisticsInfoBean>> {
        return execute(MineRepo.loadLogisticsInfo(orderId))
    }

    /**
     * 查询商品类型(是否为开启的会员商品）
     */
    fun getGoodsDetailIsMember(param: IsMemberParam): LiveData<BaseResponse<Boolean>> {
        // Goes through the inherited mRepo rather than the MineRepo object used above. The
        // IsMemberParam is forwarded as is, and the body is a Boolean.
        return execute(mRepo.getGoodsDetailIsMember(param))
    }

    /**
     * 获取会员协议
     */
    fun allMembersAgreement(id: String?): LiveData<BaseResponse<XieYiBean>> {
        // id is nullable and is forwarded without a null check, so a null id reaches
        // allMembersAgreement unchanged.
        return execute(mRepo.allMembersAgreement(id))
    }

    /**
     * 开通会员
     */
    fun addMemberRelation(openMallVipBean: OpenMallVipBean): LiveData<BaseResponse<Any>> {
        // The body is typed Any, so callers can rely only on the BaseResponse wrapper and not on
        // any particular payload type.
        return execute(mRepo.addMemberRelation(openMallVipBean))
    }

    /**
     * 个人中心数据
     */
    fun loadUserInfo(): LiveData<BaseResponse<UserInfo>> {
        // Delegates to loadUserinfo, whose spelling differs in case from this method's name.
        return execute(mRepo.loadUserinfo())
    }

    /**
     * 积分专区
     */
    fun loadGetGoodsZone(): LiveData<BaseResponse<GoodsZone>> {
        return execute(MineRepo.getGoodsZone())
    }

    /**
     * 积分专区列表数据获取
     */
    fun loadGetPage(
        lat: Double,
        lng: Double,
        firstTypeId: String,
        sortType: Int,
        offsetPage: Int,
        pageSize: Int,
        name: String,
    ): LiveData<BaseResponse<HotBean>> {

        // Calls getIndexPage and adds a fixed 0 as the eighth argument, so callers cannot choose
        // that value. The seven parameters are passed by position in the order they are declared.
        return execute(
            MineRepo.getIndexPage(
                lat, lng, firstTypeId, sortType, offsetPage, pageSize, name, 0
            )
        )

    }

    //热销商品（首页）
    fun getSpecial(
        cityName: String,
        formatOneId: Int,
        lat: Double,
        lng: Double,
        offsetPage: Int,
        otherId: Int,
        otherType: Int,
        pageSize: Int,
        searchType: Int,
    ): LiveData<BaseResponse<List<HotBean>>> {
        // All nine values are passed by position. offsetPage, otherId, otherType, pageSize and
        // searchType are all Ints, so reordering either list compiles but sends values to the
        // wrong repository parameters.
        return execute(
            MineRepo.getSpecial(
                cityName, formatOneId, lat, lng,
                offsetPage, otherId, otherType, pageSize, searchType
            )
        )
    }

    //本地美食 、spu商品列表
    fun getPage(
        lat: Double,
        lng: Double,
        firstTypeId: String,
        sortType: Int,
        offsetPage: Int,
        pageSize: Int,
    ): LiveData<BaseResponse<HotBean>> {

        // Takes the same first six parameters as loadGetPage, but has no name and no trailing 0,
        // and calls MineRepo.getPage instead of getIndexPage.
        return execute(
            MineRepo.getPage(
                lat, lng, firstTypeId,
                sortType, offsetPage, pageSize
            )
        )

    }

    fun getWomanPage(
        cityName: String,
        lat: Double,
        lng: Double,
        offsetPage: Int,
        orderByField: String,
        otherId: Int,
        otherType: Int,
        pageSize: Int,
    ): LiveData<BaseResponse<List<HotBean>>> {

        // getWomanPage and getFoodPage have identical signatures and argument order; they differ
        // only in which repository method receives the values.
        return execute(
            MineRepo.getWomanPage(
                cityName, lat, lng, offsetPage,
                orderByField, otherId, otherType, pageSize
            )
        )

    }

    fun getFoodPage(
        cityName: String,
        lat: Double,
        lng: Double,
        offsetPage: Int,
        orderByField: String,
        otherId: Int,
        otherType: Int,
        pageSize: Int,
    ): LiveData<BaseResponse<List<HotBean>>> {

        // Same positional order as getWomanPage. orderByField is the only String among the paging
        // and id values.
        return execute(
            MineRepo.getFoodPage(
                cityName, lat, lng, offsetPage,
                orderByField, otherId, otherType, pageSize
            )
        )

    }

    //商品详情
    fun getPointDetail(
        id: String,
        type: String,
    ): LiveData<BaseResponse<ProductDetaileBean>> {
        return execute(MineRepo.getPointDetail(id, type))
    }

    fun getIntegralGoodsDetail(
        cityName: String,
        lat: Double,
        lng: Double,
        goodsId: String,
        promoteId: String,
    ): LiveData<BaseResponse<ProductDetaileBean>> {
        // Yields the same ProductDetaileBean as getPointDetail, but the product is looked up by
        // city, coordinates, goodsId and promoteId instead of id and type.
        return execute(MineRepo.getIntegralGoodsDetail(cityName, lat, lng, goodsId, promoteId))
    }


    //支付
    fun postPayGoodDetail(
        goodsId: Int,
        goodsType: Int,
        stockId: Int,
    ): LiveData<BaseResponse<OrderDetialeBean>> {
        // Overloaded by number of arguments. A call with three Ints resolves here, and a call with
        // four reaches the toShopGoodsId version below. Both return OrderDetialeBean.
        return execute(
            MineRepo.postPayGoodDetail(
                goodsId,
                goodsType,
                stockId
            )
        )
    }


    //支付
    fun postPayGoodDetail(
        goodsId: Int,
        goodsType: Int,
        stockId: Int,
        toShopGoodsId: Int,
    ): LiveData<BaseResponse<OrderDetialeBean>> {
        return execute(
            MineRepo.postPayGoodDetail(
                goodsId,
                goodsType,
                stockId,
                toShopGoodsId
            )
        )
    }

    //创建订单
    fun postOrderCreate(
        addressId: Int,
        goodsId: Int,
        orderType: Int,
        paymentPriceType: Int,
        source: Int,
        sourceType: Int,
        stockId: Int,
    ): LiveData<BaseResponse<OrderCreate>> {
        // Seven Int parameters are passed by position. The compiler cannot catch a swap such as
        // goodsId for stockId, so call sites must follow this exact order.
        return execute(
            MineRepo.postOrderCreate(
                addressId,
                goodsId,
                orderType,
                paymentPriceType,
                source, sourceType, stockId
            )
        )
    }

    //小金库创建订单
    fun postOrderCreate2(
        goodsId: Int,
        orderType: Int,
        paymentPriceType: Int,
        source: Int,
        sourceType: Int,
        stockId: Int,
        toShopGoodsId: Int,
    ): LiveData<BaseResponse<OrderCreate>> {
        // Differs from postOrderCreate in having no addressId and adding toShopGoodsId as the last
        // argument. Both produce an OrderCreate.
        return execute(
            MineRepo.postOrderCreate2(
                goodsId,
                orderType,
                paymentPriceType,
                source, sourceType, stockId, toShopGoodsId
            )
        )
    }

    //创建预支付二维码
    fun postPayQrCode(orderId: Long): LiveData<BaseResponse<QrCodeBean>> {
        // orderId is a Long here, while postOrderDetail and the other order methods take it as a
        // String.
        return execute(MineRepo.postPayQrCode(orderId))
    }

    /**
     * 订单详情
     */
    fun postOrderDetail(orderId: String): LiveData<BaseResponse<NewPointOrderDetail>> {
        return execute(MineRepo.postOrderDetail(orderId))
    }

    //提交反馈
    fun postOrderFeedback(
        imgs: String,
        mobile: String,
        name: String,
        orderNumber: String,
        remark: String,
    ): LiveData<BaseResponse<Any>> {
        // Five Strings are passed by position. mobile, name and orderNumber can be swapped at a
        // call site without a compile error.
        return execute(
            MineRepo.postOrderFeedback(
                imgs,
                mobile,
                name,
                orderNumber,
                remark
            )
        )
    }

    /**
     * 获取七牛的token
     */
    fun loadQiniuToken(authTokenParams: AuthTokenParams): LiveData<BaseResponse<List<QiniuNewToken>>> {
        // The AuthTokenParams object is forwarded whole, and the body is a list of QiniuNewToken,
        // not a single token.
        return execute(mRepo.loadQiniuToken(authTokenParams))
    }


    /**
     * 积分商品分类
     */
    fun getIntegralWithOtherList(): LiveData<BaseResponse<List<AllGoodsTypeBean>>> {
        return execute(mRepo.getIntegralWithOtherList())
    }

    fun getIntegralList(): LiveData<BaseResponse<List<AllGoodsTypeBean>>> {
        // Takes no arguments and returns the same List<AllGoodsTypeBean> type as
        // getIntegralWithOtherList; only the repository method differs.
        return execute(mRepo.getIntegralList())
    }

    fun getSearchIndexPage(
        lat: Double,
        lng: Double,
        firstTypeId: String,
        sortType: Int,
        offsetPage: Int,
        pageSize: Int,
        name: String,
    ): LiveData<BaseResponse<List<HotBean>>> {

        // Has the same seven parameters as loadGetPage but adds no trailing 0. It yields
        // List<HotBean> instead of a single HotBean.
        return execute(
            mRepo.getSearchIndexPage(
                lat, lng, firstTypeId, sortType, offsetPage, pageSize, name
            )
        )

    }

    //积分订单取消

    fun cancelOrder(orderId: String, remark: String): LiveData<BaseResponse<Any>> {
        // Overloaded with the one-argument cancelOrder below. Passing a remark selects this
        // version, whose body is Any; leaving it out selects the version whose body is Boolean.
        return execute(mRepo.cancelOrder(orderId, remark))
    }

    fun cancelOrder(orderId: String): LiveData<BaseResponse<Boolean>> {
        return execute(mRepo.cancelOrder(orderId))
    }

    //积分获取地址

    fun loadDeliveryAddress(): LiveData<BaseResponse<List<UserAddress>>> {

        return execute(mRepo.loadDeliveryAddress())
    }

    //积分订单计算

    fun scoreOrderManual(
        goodsId: String,
        skuId: String,
        goodsType: Int,
    ): LiveData<BaseResponse<List<ScoreOrderManualBean>>> {

        // scoreOrderManual and scoreOrderAutomatic take the same inputs and return the same
        // List<ScoreOrderManualBean>. That element type is also what
        // SelectedPayType.onPayTypesSelected receives.
        return execute(mRepo.scoreOrderManual(goodsId, skuId, goodsType))
    }


    fun scoreOrderAutomatic(
        goodsId: String,
        skuId: String,
        goodsType: Int,
    ): LiveData<BaseResponse<List<ScoreOrderManualBean>>> {

        // Same goodsId, skuId and goodsType inputs as scoreOrderManual; only the repository method
        // called is different.
        return execute(mRepo.scoreOrderAutomatic(goodsId, skuId, goodsType))
    }

    /**
     * 头条信息
     */
    fun getAlmightyList(
        businessId: String,
        merType: String,
        location: String,
    ): LiveData<BaseResponse<List<BannersBean>>> {
        return execute(mRepo.getAlmightyList(businessId, merType, location))
    }

    //提交订单
    fun submitOrder(orderBean: PointToPayOrderBean): LiveData<BaseResponse<PayStateBean>> {
        return execute(mRepo.submitOrder(orderBean))
    }

    //积分确认收货
    fun gotGoods(orderId: OrderIdBean): LiveData<BaseResponse<Any>> {
        // Takes the order id wrapped in an OrderIdBean, while userConfirm below takes it as a
        // plain String.
        return execute(mRepo.gotGoods(orderId))
    }

    //用户确认
    fun userConfirm(orderId: String): LiveData<BaseResponse<Any>> {
        return execute(mRepo.userConfirm(orderId))
    }

    //兑换订单详情
    fun getExchangeOrderDetailsById(orderId: String): LiveData<BaseResponse<PointOrderDetail>> {
        return execute(mRepo.getExchangeOrderDetailsById(orderId))
    }

    //未发货取消退款
    fun getCancelRefund(orderId: ExchangeIdBean): LiveData<BaseResponse<Any>> {
        // Takes an ExchangeIdBean and has an Any body, unlike cancelRefund, which takes
        // CancelRefundParams and returns a Boolean.
        return execute(mRepo.getCancelRefund(orderId))
    }

    //寄出
    fun sendOut(infromation: InformationBean): LiveData<BaseResponse<Any>> {
        return execute(mRepo.sendOut(infromation))
    }

    //查看兑换抵用换货地址
    fun getExchangeAddress(orderId: String): LiveData<BaseResponse<ChangeAddressBean>> {
        return execute(mRepo.getExchangeAddress(orderId))
    }

    //查询免密支付状态
    fun isAvoidClosePay(): LiveData<BaseResponse<AviodPayBean>> {
        return execute(mRepo.isAvoidClosePay())
    }

    //设置免密支付
    fun avoidClosePay(
        avoidClosePay: String,
        payPassword: String,
    ): LiveData<BaseResponse<Any>> {
        // Both the switch value and the payment password are Strings forwarded exactly as
        // received; this layer does not validate either one.
        return execute(mRepo.avoidClosePay(avoidClosePay, payPassword))
    }

    //所有礼品商品
    fun getIntegralGiftGoods(
        businessId: String, goodsName: String,
        offsetPage: Int, pageSize: Int,
    ): LiveData<BaseResponse<HotBean>> {
        // Paged like the other lists, but the body is a single HotBean rather than a list.
        return execute(
            mRepo.getIntegralGiftGoods(
                businessId,
                goodsName, offsetPage, pageSize
            )
        )
    }

    //获取积分详情列表
    fun getMemberRelationList(
        offsetPage: Int,
        pageSize: Int,
        type: Int,
    ): LiveData<BaseResponse<PointDetailedTypeBean>> {
        // Forwards offsetPage, pageSize and type by position, in the same order they are declared.
        return execute(mRepo.getMemberRelationList(offsetPage, pageSize, type))
    }

    fun getScoreDetailList(
        offsetPage: Int,
        pageSize: Int,
        memberId: String,
        type: Int,
        types: Int,
        date: String,
        blocFlag: Int,
    ): LiveData<BaseResponse<PointUsHistoryTowLIstBean>> {
        // type and types are separate Int parameters. Together with blocFlag they are passed by
        // position, so this order must stay aligned with the repository's.
        return execute(
            mRepo.getScoreDetailList(
                offsetPage, pageSize, memberId, type,
                types, date, blocFlag
            )
        )
    }

    //获取积分账户余额
    fun getScoreTotal(
        memberId: String,
        blocFlag: Int,
    ): LiveData<BaseResponse<PointTotalBean>> {
        // blocFlag is forwarded the same way as in getScoreDetailList, next to the memberId it
        // applies to.
        return execute(mRepo.getScoreTotal(memberId, blocFlag))
    }

    //删除积分订单
    fun mallDelOrderById(delete: DeleteOrderBean): LiveData<BaseResponse<Any>> {
        return execute(mRepo.mallDelOrderById(delete))
    }

    fun getOrderScoreDetail(orderId: String): LiveData<BaseResponse<List<ScoreOrderManualBean>>> {
        // Uses a named orderId argument, so a change in the repository's parameter order would not
        // silently misroute it.
        return execute(mRepo.getOrderScoreDetail(orderId = orderId))
    }

    fun getChangeGoodsSku(orderId: String): LiveData<BaseResponse<ChangeGoodsSKUBean>> {
        // Delegates to getChangeGoodsSKU, whose spelling differs in case from this method's name.
        return execute(mRepo.getChangeGoodsSKU(orderId))
    }

    //取消退款
    fun cancelRefund(cancelRefundParams: CancelRefundParams): LiveData<BaseResponse<Boolean>> {
        return execute(mRepo.cancelRefund(cancelRefundParams))
    }

    //取消退货退款
    fun cancelReturnMoney(cancelRefundParams: CancelRefundParams): LiveData<BaseResponse<Boolean>> {

        // Takes the same CancelRefundParams and returns the same Boolean as cancelRefund; only the
        // repository endpoint differs.
        return execute(mRepo.cancelReturnMoney(cancelRefundParams))
    }
}
