package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

/**
 * 品牌对应的 二级规格 header
 */
data class SecondFormatResp(val formatTwoId: Long
                            , val name: String?
                            , var brandList: List<SecondBrandFormat>?) : Serializable {
}
