/*
 * Browsing history screen that only returns activity_browse_history as its layout id through the
 * contentViewId override.
 */
package com.sylevan.yhmalls.module_preface.article.history

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.module_preface.R

class BrowseHistoryActivity : BaseActivity() {
    override fun contentViewId(): Int {
        return R.layout.activity_browse_history
    }
}
