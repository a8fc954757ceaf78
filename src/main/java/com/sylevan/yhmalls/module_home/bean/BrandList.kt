/*
 * Holds one format name, id and sort value together with its list of MallMerchantsBrandRe entries.
 */
package com.sylevan.yhmalls.module_home.bean

data class BrandList(
    val formatName: String,
    val id: String,
    val mallMerchantsBrandRes: List<MallMerchantsBrandRe>,
    val sort: Int
)
