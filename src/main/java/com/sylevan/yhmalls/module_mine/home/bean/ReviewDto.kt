/*
 * Holds one product review as an immutable value: the review's text, star rating, media and
 * counters, together with the reviewed goods' name, image, prices and nested order goods record.
 */
package com.sylevan.yhmalls.module_mine.home.bean

/**
 * Equality and copy cover every field, and only headerImg accepts null.
 */
data class ReviewDto(
    val businessId: String,
    val createTime: String,
    val existIntsert: Int,
    val goodsId: String, //商品id
    val goodsImg: String,
    val goodsName: String, //商品名称
    val headerImg: String?,
    val id: String, //评论id
    val img: String,
    val imgIntsert: String,
    val integral: Int,
    val like: Boolean,
    val likeCount: Int,
    val orderGoodsDto: OrderGoodsDto,
    val originPrice: Int, //国标价格
    val reply: String,
    val replyCount: Int,
    val replyType: String,
    val review: String, //评论内容
    val reviewIntsert: String,
    val reviewStar: Int,  //评论星级
    val scountPrice: Int, //优惠价格
    val signGoodsTime: String,
    val sku: String,
    val skuId: String,
    val userId: String,
    val userName: String,
    val videoUrl: String,
    val videoUrlIntsert: String,
    val viewCount: Int
)
