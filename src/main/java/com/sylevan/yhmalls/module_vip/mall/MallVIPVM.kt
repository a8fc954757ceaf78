package com.sylevan.yhmalls.module_vip.mall

import com.sylevan.yhmalls.baselib.bean.GetDevicesBean
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_vip.api.VIPRepo

/**
 * Each method wraps one VIPRepo call in execute. createRepo hands back the VIPRepo object itself.
 */
class MallVIPVM : BaseLiveVM<VIPRepo>() {
    override fun createRepo() = VIPRepo

    /**
     * 会员详情业务
     * @param count Int
     * @param otherId String
     */
    fun loadMemberDetail(count: Int, otherId: String) =
        execute(mRepo.loadMemberDetail(count, otherId, 2))


    /**
     * 获取热门兑换业务
     * @param count Int
     * @param otherId Long
     * @param otherType Int
     * @param type Int
     */
    fun loadHotExchange(count: Int,
                        otherId: Long,
                        otherType : Int,
                        type: Int) = execute(mRepo.loadHotExchange(count,
        otherId,otherType,type))

    //添加车位
    fun addPlaceParking(businessId: String,offsetPage: Int) = execute(mRepo.addPlaceParking(businessId,offsetPage))

    //商场服务相契会所车位
    fun memberRelationAddPlaceParking(businessId: String,licensePlateNumber: String) = execute(mRepo.memberRelationAddPlaceParking(businessId,licensePlateNumber))

    //删除车位
    fun delPlaceParking(packingId: Long) = execute(mRepo.delPlaceParking(packingId))

    /**
     * 根据品牌查询消息
     * @param baseType Int
     * @param isMember Int
     * @param otherId String
     */
    fun getMsgListForBrandOrMarket(baseType: Int,
                                   isMember: Int,
                                   otherId : String) = execute(mRepo.msgListForBrandOrMarket(baseType,
        isMember,otherId))
    /**
     * 获取首页信息业务
     * @param offsetPage Int 当前页
     * @param otherId Long
     * @param otherType Int
     * @param pageSize Int 每页记录数
     * @param type Int
     */
    fun getIndexPage(offsetPage: Int,
                     otherId: Long,
                     otherType : Int,
                     pageSize: Int,
                     type : Int) = execute(mRepo.getIndexPage(offsetPage,
        otherId,otherType,pageSize,type))

    /**
     * 获取超级福利
     */
    fun getMarketAlmightyList(businessId: String,location: String) = execute(
        mRepo.getMarketAlmightyList(
            businessId,location))


    /**
     * 开通会员
     * @param memberId String
     */
    fun getMarketMember(memberId: String) = execute(
        mRepo.getMarketMember(memberId))

    /**
     * 积分兑礼
     */
    fun getIntegralGift(businessId: String,offsetPage: Int, pageSize: Int) = execute(
        mRepo.getIntegralGift(businessId,offsetPage, pageSize))


    /**
     * 获取更多商品
     */
    fun getIntegralGiftGoods(businessId: String,goodsName: String, offsetPage: Int, pageSize: Int) = execute(
        mRepo.getIntegralGiftGoods(businessId,goodsName,offsetPage, pageSize))


    /**
     * 获取设备列表
     */
    fun getMarketdeviceList(device: GetDevicesBean) = execute(
        mRepo.getMarketdeviceList(device))

    /**
     * lat and lng are passed to the repository unchanged.
     */
    fun getDeviceGoodsDetails(skuId: String, lat: Double, lng: Double) = execute(
        mRepo.getDeviceGoodsDetails(skuId,lat,lng))

    //同意会员协议
    fun membersAgreement(id: String) = execute(mRepo.membersAgreement(id))

}
