/*
 * Holds brand activity records sorted into four separate lists.
 */
package com.sylevan.yhmalls.module_home.bean

import com.sylevan.yhmalls.baselib.bean.BrandActivityInfo
import java.io.Serializable

/**
 * Each list may be null, which callers must handle apart from an empty list.
 */
data class BrandActivityList(

    val aboutActivityList: List<BrandActivityInfo>?,

    val ongoingActivityList: List<BrandActivityInfo>?,

    val overActivityList: List<BrandActivityInfo>?,

    val recommendActivityList: List<BrandActivityInfo>?

): Serializable
