/*
 * Groups BrandNameFormat entries under an id and name, with an integer sort key.
 */
package com.sylevan.yhmalls.module_home.bean

data class SecondBrandFormatRes( val brandFormatResList: List<BrandNameFormat>, val id: String, val name: String, val sort: Int)
