package com.sylevan.yhmalls.module_vip.bean

/**
 * 现金区 提交订单参数
 */
data class CashSubmitOrderParamBean(
    var goodsId: String,
    var goodsNum: Int,
    var merReqList: List<MerReq>?,
    var orderType: Int,
    var platform: Int,
    var stockId: String?,
    var addressId: String,
    var payPassword: String,
    var deviceId: String?,
    var originalPrice: Double,
    var payId: String
)
