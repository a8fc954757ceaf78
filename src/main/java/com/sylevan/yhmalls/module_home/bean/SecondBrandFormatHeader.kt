package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

/**
 * 品牌对应的 一级规格 header
 */
data class SecondBrandFormatHeader(var name: String?) : Serializable
