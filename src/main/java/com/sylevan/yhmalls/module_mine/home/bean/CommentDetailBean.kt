/*
 * Wraps exactly one ArticleReviewDto, so equality and hashing depend on it alone.
 */
package com.sylevan.yhmalls.module_mine.home.bean

data class CommentDetailBean(
    val articleReviewDto:ArticleReviewDto
)
