/*
 * Serializable holder of a benefit name and two nullable image strings.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

class MemberBenefit(val name: String, val remarkImg: String?, val mainImg: String?):
        Serializable {
}
