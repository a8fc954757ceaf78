/*
 * Immutable pair of a masterpiece text and its Int id.
 */
package com.sylevan.yhmalls.module_preface.bean

data class ArticleInfoDO(
    val masterpiece: String,
    val masterpieceId: Int
)
