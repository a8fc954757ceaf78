package com.sylevan.yhmalls.module_mine.points.bean

//使用积分进行支付
data class PointToPayOrderBean(
    //商品Id
    var goodsId: String,
    //商品数量
    var goodsNum: Int,
    var merReqList: List<MerReq>,
    //订单类型
    var orderType: Int,
    var platform: Int,
    //商品库存Id
    var stockId: String,
    //地址Id
    var addressId: String,
    //支付密码
    var payPassword: String,
    //设备号
    var deviceId: String,
    //原价
    var originalPrice: String,
)
