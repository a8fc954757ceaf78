/*
 * Carries one business's scores, logo, member and bloc identifiers, plus a mutable isSelected
 * flag.
 */
package com.sylevan.yhmalls.module_vip.bean

data class SubmitOrderManualBean(
    val boxScore: Int,
    val busienssId: String,
    val busienssType: Int,
    val businessName: String,
    val businessScore: Int,
    val logo: String,
    val memberId: String,
    var isSelected: Boolean,
    val blocFlag: Int,
    val blocId: String
)
