/*
 * Holds one user's VIP mall profile, with scores, card and parking details, styling values and the
 * available member levels.
 */
package com.sylevan.yhmalls.module_vip.mall.bean

data class VipMallUserBean(
    val boxScore: Int,
    val businessScore: Int,
    val joinNumber: Int,
    val levelId: String,
    val levelName: String,
    val logo: String,
    val marketName: String,
    val memberCode: String,
    val merchantsMembersLevelResList: List<MerchantsMembersLevelRes>,
    val totalScore: Int,
    val threeMallCardName: String,
    val threeMallCardNo: String,
    val membersParkingKey: String,
    val bgImg: String,
    val buttonColor: String
)
