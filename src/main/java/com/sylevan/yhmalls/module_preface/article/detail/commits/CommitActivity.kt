/*
 * Comment list screen; its only code returns activity_commit from contentViewId, so none of the
 * sections described below are built in this class.
 */
package com.sylevan.yhmalls.module_preface.article.detail.commits

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_preface.R

/**
 * 评论列表页面：
 *  顶部数据：自定义Recyclerview, { 默认精选布局item(无子type), 回复布局item }
 *  第二部分：文章的评论列表 (ViewStub)
 *  第三部分：输入，提交
 * */

class CommitActivity : BaseActivity() {
    override fun contentViewId(): Int = R.layout.activity_commit
}
