/*
 * Data holder for an order request whose fields are all var, so each, including the MerReq list,
 * can be reassigned after construction.
 */
package com.sylevan.yhmalls.module_vip.bean

data class toPayOrderBean
  (var goodsId: String,
     var goodsNum: Int,
     var merReqList: List<MerReq>,
     var orderType: Int,
     var platform: Int,
     var stockId: String,
     var addressId: String,
     var payPassword: String,
     var deviceId: String,
     var originalPrice: String,
   )
