/*
 * Multi-type list adapter over Any items. Its one-argument constructor uses the application
 * context and registers delegates for Comments and ReplyInfo rows.
 */
package com.sylevan.yhmalls.module_preface.article.detail.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication

class CommitAdapter : MultiItemTypeAdapter<Any> {
    constructor(context: Context, list: List<Any>) : super(context, list)

    /**
     * Only this constructor registers the two delegates; the two-argument one adds none.
     */
    constructor(list: List<Any>): this(BaseApplication.instance, list){
        addItemViewDelegate(DelegateCommit())
        addItemViewDelegate(DelegateReply())
    }
}
