/*
 * Reply screen for one comment; it only hands activity_comments_detail to BaseActivity as its
 * layout id.
 */
package com.sylevan.yhmalls.module_preface.article.detail.comment_detail

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_preface.R

/**
 * 评论的回复
 * */
class CommetDetailActivity : BaseActivity() {
    override fun contentViewId(): Int = R.layout.activity_comments_detail
}
