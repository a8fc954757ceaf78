/*
 * Serializable value type of three non-null strings, compared field by field.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class Dynamics(val content: String, val icon: String, val name: String): Serializable
