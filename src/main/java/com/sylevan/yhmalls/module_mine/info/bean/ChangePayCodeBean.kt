/*
 * Immutable data-class value holding five strings, compared field by field.
 */
package com.sylevan.yhmalls.module_mine.info.bean

data class ChangePayCodeBean(
    val code: String,
    val confirmPasswrod: String,
    val newPasswrod: String,
    val oldPasswrod: String,
    val uid: String
)
