/*
 * Carries one review entry with its goods, author, media, reply, rating and counter fields, plus a
 * nested OrderGoodsDto1. As a data class, it derives equals, hashCode, copy and toString from
 * every constructor field, and each field is a non-null val.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class ArticleReviewDto(
    val businessId: String,
    val createTime: String,
    val existIntsert: Int,
    val goodsId: String,
    val goodsImg: String,
    val goodsName: String,
    val headerImg: String,
    val id: String,
    val img: String,
    val imgIntsert: String,
    val integral: Int,
    val like: Boolean,
    val likeCount: Int,
    val orderGoodsDto: OrderGoodsDto1,
    val originPrice: Int,
    val reply: String,
    val replyCount: Int,
    val replyType: String,
    val review: String,
    val reviewIntsert: String,
    val reviewStar: Int,
    val scountPrice: Int,
    val signGoodsTime: String,
    val sku: String,
    val skuId: String,
    val userId: String,
    val userName: String,
    val videoUrl: String,
    val videoUrlIntsert: String,
    val viewCount: Int
)
