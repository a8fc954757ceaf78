/*
 * Shows the brand search screen and handles its back button, which closes the activity. The back
 * button and the search text each get a ClickProxy built on this activity. onClickEvent then tells
 * the two clicks apart by view id.
 */
package com.sylevan.yhmalls.module_home.business.brand.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_home.R

/**
 * 品牌搜索
 */
class BrandSearchActivity : BaseActivity() {


    override fun contentViewId(): Int {
        return R.layout.activity_brand_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both views share one click path, so any new clickable view also needs a matching branch
        // in onClickEvent.
        findViewById<ImageView>(R.id.iv_left_btn).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_search).setOnClickListener(ClickProxy(this))

    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.iv_left_btn -> {
                finish()
            }
            R.id.tv_search -> {

            }
        }
    }


}
