/*
 * Shows a web page whose address arrives in the WEB_URL intent extra: initData stores it in webUrl
 * and initView loads it into the WebView, so initView depends on initData having run first.
 */
package com.sylevan.yhmalls.common.web

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView

import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast

class WebActivity : BaseActivity() {

    private var webUrl: String? = null

    override fun initData(savedInstanceState: Bundle?) {
        intent?.let {
            webUrl = it.getStringExtra("WEB_URL")
        }
    }

    override fun contentViewId(): Int {
        return R.layout.activity_web
    }

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(com.sylevan.yhmalls.common.R.id.header_left).setOnClickListener(
            ClickProxy(this)
        )

        // With no URL, the screen shows an error toast and closes rather than leaving an empty
        // page open.
        webUrl?.run {
            findViewById<WebView>(com.sylevan.yhmalls.common.R.id.box_webview).loadUrl(this)
        } ?: run {
            BoxLifeToast.error("路径参数异常")
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
