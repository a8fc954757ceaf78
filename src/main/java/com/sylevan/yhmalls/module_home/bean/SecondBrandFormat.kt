/*
 * Serializable brand record linked to a format id and name; brand name, logo and recommend image
 * may be null.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class SecondBrandFormat(val brandName: String?, val formatOneId: Long,
                             val formatOneName: String, val id: Long,
                             val logo: String?, val recommendImg: String?):Serializable
