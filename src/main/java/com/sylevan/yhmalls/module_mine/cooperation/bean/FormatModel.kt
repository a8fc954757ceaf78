package com.sylevan.yhmalls.module_mine.cooperation.bean

import java.io.Serializable

/**
 * A first-level business format (业态) offered for a brand's cooperation request.
 */
data class FormatModel(
    val id: String?,
    val name: String?
) : Serializable
