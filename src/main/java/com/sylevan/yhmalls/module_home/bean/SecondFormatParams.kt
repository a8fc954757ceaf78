/*
 * Request parameters: a required first type id and an optional, nullable user id.
 */
package com.sylevan.yhmalls.module_home.bean

data class SecondFormatParams(val firstTypeId: String, val userId: String?)
