/*
 * Serializable wrapper holding a nullable, reassignable list of BannerInfo.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class BannerResp(var banner: List<BannerInfo>?) : Serializable {

}
