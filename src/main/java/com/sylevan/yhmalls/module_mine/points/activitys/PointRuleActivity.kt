/*
 * Shows the points-earning rules in a WebView. initView sets the title, sends the back button
 * through ClickProxy, configures the WebView settings and loads a fixed remote page. onDestroy
 * destroys the same WebView after the base class cleanup.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R

class PointRuleActivity : BaseActivity() {

    override fun contentViewId(): Int = R.layout.activity_point_rele

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_title).text="积分获取"
        val settings = findViewById<WebView>(R.id.webload).settings
        settings.lightTouchEnabled = true
        settings.javaScriptEnabled = true //设置JS
        // Wide viewport together with overview mode scales the page to fit the screen width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.loadsImagesAutomatically = true
        // The page is fetched from the network on every load instead of from the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false //隐藏缩放控件
        settings.javaScriptCanOpenWindowsAutomatically = false //禁止js自动弹出窗口
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // This later call overrides setSupportZoom(false) above, so zoom ends up supported while
        // the built-in zoom controls stay hidden.
        settings.setSupportZoom(true) //是否可以缩放
        settings.setSupportMultipleWindows(true)
        settings.textSize = WebSettings.TextSize.NORMAL
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(false)

        findViewById<WebView>(R.id.webload).loadUrl("http://outer.mall.example/integralRule.html")
    }

    override fun isHoldStatusBar(): Boolean = true

    override fun onClickEvent(view: View) {
        if (view.id == R.id.header_left) {
            finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The WebView is found again by id and destroyed so that it releases its resources along
        // with the activity.
        findViewById<WebView>(R.id.webload).destroy()
    }
}
