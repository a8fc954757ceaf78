/*
 * Immutable pair of a name and a value string, Serializable for Java object serialization.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class Parameter(
        val name: String,
        val value: String
) : Serializable
