package com.sylevan.yhmalls.baselib.bean

/**
 * @Description 品牌商品详情 图片
 */
data class BrandGoodsDetailImg(
    val type: Int,
    val imageUrl: String
)
