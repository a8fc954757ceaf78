/*
 * Immutable bundle of EquitiesMallRe items plus agreement and privacy values, with
 * membersPrivacyKey typed as Any.
 */
package com.sylevan.yhmalls.baselib.bean

data class XieYiBean(
    val equitiesMallRes: List<EquitiesMallRe>,
    val membersAgreementKey: String,
    val membersPrivacyKey: Any,
    val membersPrivacyName: String
)
