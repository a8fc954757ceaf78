/*
 * Pairs a name with an integer tag as one immutable Serializable value.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

data class GuaranteeOrderStatusDtos(val name: String, val tag: Int) : Serializable
{


}
