/*
 * Serializable user photo info: only id is fixed, while header_image and updateImg are nullable
 * and reassignable.
 */
package com.sylevan.yhmalls.module_preface.bean

import java.io.Serializable

data class CollectUserPhotoInfo(var header_image:String?,val id:Long,var updateImg:String?):Serializable
