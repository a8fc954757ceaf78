/*
 * Holds one shop's details as a data class whose fields are fixed except the mutable iscollect,
 * with nullable types for nested objects and lists that may be absent; it implements Serializable
 * so a whole instance can be written with Java serialization.
 */
package com.sylevan.yhmalls.module_home.bean

import com.sylevan.yhmalls.baselib.bean.CouponInfo
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if every nested object and list element,
 * including the Any items, is itself serializable.
 */
data class ShopDetail(
    val address: String,
    val area: String,
    val brandInfo: SimpleBrandInfo?,
    val businessActivity: List<BusinessActivity>?,
    val closeTimeS: String,
    val context: String,
    val couponInfoRes: List<CouponInfo>?,
    val dynamic: String,
    val dynamicName: String,
    val floor: String,
    val frontNewGoods: List<InnerGood>?,
    val hotGoods: List<InnerGood>?,
    val houseNumber: String,
    val id: Long,
    val image: String?,
    var iscollect: Int,
    val lat: Double,
    val lng: Double,
    val marketName: String,
    val member: Boolean,
    val name: String,
    val nousage: Int,
    val openTimeS: String,
    val pageInfo: PageInfo?,
    val phone: String,
    val planeFigure: String,
    val promotion: List<Any>,
    val recommendShop: List<RecommendShop>?,
    val referral: String,
    val shopMemberRes: List<Any>,
    val spend: Double,
    val tags: String
) : Serializable
