package com.sylevan.yhmalls.module_home.bean

/**
 * @property template 模板id
 * @property sort 排序
 */
data class ShopTemplateBean(
    val couponsList: Any,
    val id: String,
    val shopPackageOneResList: List<ShopPackageOneRes>?,
    val shopPackageThreeResList: List<ShopPackageThreeRes>?,
    val shopPackageTwoResList: List<ShopPackageTwoRes>?,
    val sort: Int,
    val template: Int,
    val title: String
)
