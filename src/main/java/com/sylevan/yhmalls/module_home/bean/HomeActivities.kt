/*
 * Holds an entry's id, coverImg string, tagName and tagBgcolor strings.
 */
package com.sylevan.yhmalls.module_home.bean

data class HomeActivities(
    val coverImg: String,
    val id: String,
    val tagBgcolor: String,
    val tagName: String
)
