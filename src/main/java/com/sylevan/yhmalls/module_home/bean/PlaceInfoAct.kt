/*
 * Has the same fields as PlaceInfo, but id is a String and the class is not Serializable.
 */
package com.sylevan.yhmalls.module_home.bean

data class PlaceInfoAct(
        val icon: String,
        val id: String,
        val introduce: String,
        val name: String,
        val type: Int
)
