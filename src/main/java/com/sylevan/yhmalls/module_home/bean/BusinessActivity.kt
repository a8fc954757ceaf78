/*
 * Mutable activity record that is Java-Serializable; its Long fields default to 0 and floor to
 * null, while the other nullable Strings must be passed.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class BusinessActivity(
    var activityName: String?,
    var endtime: Long = 0,
    var floor: String? = null,
    var id: Long = 0,
    var minimg: String?,
    var starttime: Long = 0,
    var address: String?,
    var endTime: String?,
    var isMain: String?,
    var mainImg: String?,
    var startTime: String?,
    var updateTagIcon: String?,
    var updateTagId: String?,
    var updateTagName: String?,
    var mainId: Long = 0
):Serializable
