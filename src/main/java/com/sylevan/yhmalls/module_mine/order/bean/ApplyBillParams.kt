package com.sylevan.yhmalls.module_mine.order.bean

/**
 * invoiceSort is an Int and invoiceType a String, each with its own numbering; keep them distinct.
 */
data class ApplyBillParams(
    val accountBank: String,
    val accountNumber: String, //银行开户账号  二类发票必填 , 三类发票选填
    val address: String,         //注册场所地址  二类发票必填 , 三类发票选填
    val contact: String,
    val mailbox: String,
    val id: String,
    val invoiceSort: Int,        //1 普通 2增票
    val invoiceType: String,   //1 普票 2 电票 3 增票
    val orderId: String,
    val taxId: String,        //发票抬头名称为单位时必填
    val titleName: String,
    val titleType: Int         //抬头类型，1:个人，2:公司，3:个体户/个体经营,4国家机关/政府机构,5:其它
)
