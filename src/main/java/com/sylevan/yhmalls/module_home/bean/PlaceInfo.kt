/*
 * Immutable Serializable record of an icon, name, introduce text, type code and a Long id.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class PlaceInfo(
        val icon: String,
        val id: Long,
        val introduce: String,
        val name: String,
        val type: Int
) : Serializable
