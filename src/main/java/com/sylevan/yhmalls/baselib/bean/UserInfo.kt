/*
 * Holds a user's profile and access token as one immutable record that can be written out through
 * Java serialization.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Only birthday, heightWeight, occupation, tags and realName are nullable and become empty strings
 * when omitted, while passing null explicitly keeps null; every other field must be supplied.
 */
data class UserInfo(val access_token: String, val account: String, val bindList: List<Bind>, val birthday: String? = "",
                    val email: String, val exprience: Int, val first: Boolean, val headerImg: String, val id: String,
                    val message: String, val mobile: String, val nickName: String, val payPasswordFlag: Boolean,
                    val score: Int, val scoreSum: Int, val sex: Int, val step: Int, val type: Int, val checkFlag: Boolean,
                    val pwdFlag: Boolean, val heightWeight: String? = "", val occupation: String? = "", val tags: String? = "",
                    val prefectInformationAward: Boolean,val realName:String?="") : Serializable
