/*
 * Brand record with a logo plus second-type id and name, all non-null strings.
 */
package com.sylevan.yhmalls.module_home.bean

data class MallMerchantsBrandRe(
    val brandId: String,
    val logo: String,
    val secondTypeId: String,
    val secondTypeName: String)
