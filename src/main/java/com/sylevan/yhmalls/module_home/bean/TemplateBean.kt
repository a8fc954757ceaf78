/*
 * Immutable value holder for a template id and type, with an optional shop id.
 */
package com.sylevan.yhmalls.module_home.bean

data class TemplateBean(
    val shopId: String?, val templateId: String, val type: String
)
