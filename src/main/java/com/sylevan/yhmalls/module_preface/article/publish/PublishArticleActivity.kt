/*
 * Publishing screen: returns activity_publish_article as its layout id and constructs its
 * PublishArticleVM directly when the activity is instantiated.
 */
package com.sylevan.yhmalls.module_preface.article.publish

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_preface.R

class PublishArticleActivity : BaseActivity() {
    // 发表文章VM
    val publishArticleVM: PublishArticleVM = PublishArticleVM()

    override fun contentViewId(): Int {
        return R.layout.activity_publish_article
    }
}
