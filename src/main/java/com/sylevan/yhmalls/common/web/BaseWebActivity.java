/*
 * Shows the address passed in the "WEB_URL" intent extra in a WebView, or shows the raw string as
 * scrollable text when it does not start with "http:" or "https:". initData must run before
 * initView, because initView reads webUrl. Each finished page is recorded in lastLoadedUrl, and
 * both the header back button and the hardware back key use it to choose between reloading the
 * start address, closing, or stepping back in history. When the first page reaches full progress,
 * a non-empty newToken is handed to the page's getparameters function. Page scripts reach the app
 * through AndroidToJs, registered as "android".
 */
package com.sylevan.yhmalls.common.web;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylevan.yhmalls.baselib.R;
import com.sylevan.yhmalls.baselib.base.BaseActivity;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.baselib.util.ClickProxy;
import com.sylevan.yhmalls.baselib.util.Logger;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

/**
 * Description:网页显示及返回键处理，非http地址时以文本显示
 */
@Route(path = "/common/BaseWebActivity")
public class BaseWebActivity extends BaseActivity {
    private WebView mWebView;//web视图
    private TextView tvTitle, scrollText;
    /**
     * Read only once, at the first full-progress event; if it is null or empty then, nothing is
     * sent to the page.
     */
    public String newToken;
    /**
     * Starts at 1 and becomes 2 at the first 100% progress event, so the token is injected at most
     * once per activity instance.
     */
    private int loadCount = 1;
    /**
     * Stays empty until the first onPageFinished, so before that the "success" and "order" checks
     * in the back handlers are both false.
     */
    private String lastLoadedUrl = "";    //用于判断当前页面
    private String webUrl;

    /**
     * @param icicle
     * @description 描述 初始化数据
     */
    @Override
    public void initData(final Bundle icicle) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Passing zero for both animations suppresses the activity transition.
        overridePendingTransition(0, 0);
        webUrl = intent.getStringExtra("WEB_URL");
    }

    /**
     * Only AndroidToJs is registered with the WebView, so pages reach this through
     * AndroidToJs.backPrePage.
     */
    @JavascriptInterface
    public void backPrePage() {
        finish();
    }


    @Override
    public int contentViewId() {
        return R.layout.activity_web;
    }

    /**
     * @param icicle
     * @description 描述 初始化view
     */
    @Override
    public void initView(final Bundle icicle) {
        mWebView = findViewById(R.id.box_webview);
        tvTitle = findViewById(R.id.tv_title);
        scrollText = findViewById(R.id.tv_text);
        ScrollView scrollView = findViewById(R.id.scroll_text);
        findViewById(R.id.header_left).setOnClickListener(new ClickProxy(this));
        if (webUrl.startsWith("http:") || webUrl.startsWith("https:")) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollText.setText(webUrl);
            mWebView.setVisibility(View.GONE);
            return;
        }

        webSetting();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished load overwrites the previous value, so the back handlers only ever
                // look at the most recent page.
                lastLoadedUrl = url;
                Logger.d("tempUrl", url);
            }

        });


        mWebView.canGoBack();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the first 100% event after loadCount is 1 sends the token. The javascript:
                // load it triggers, and any later pages, find loadCount at 2 and skip it.
                if (newProgress == 100) {
                    if (loadCount == 1) {
                        loadCount++;
                        Logger.d("myweb_order", newToken);
                        if (!TextUtils.isEmpty(newToken)) {
                            // The token is placed inside single quotes as the argument of the page
                            // function getparameters.
                            String sendTokenUrl = "javascript:getparameters('" + newToken + "')";
                            mWebView.loadUrl(sendTokenUrl);
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title of the literal text "null" or "支付成功" leaves the header blank. Any other
                // title is shown as is.
                if (title.equals("null") || title.equals("支付成功")) {
                    tvTitle.setText("");
                } else {
                    tvTitle.setText(title);
                }
            }
        });
        if (webUrl.isEmpty()) {
            BoxLifeToast.error("路径参数有误");
            finish();
            return;

        }
        //清空cache数据
        mWebView.clearCache(true);
        //加载url页面数据
        mWebView.loadUrl(webUrl);


    }

    @Override
    public void onClickEvent(View v) {
        // Same routing as the hardware back key in onKeyDown. Without history, the activity
        // finishes.
        if (v.getId() == R.id.header_left) {
            if (mWebView.canGoBack()) {
                // "success" is tested before "order", so an address such as ".../order/success"
                // reloads the start address instead of closing.
                if (lastLoadedUrl.contains("success")) {
                    mWebView.loadUrl(webUrl);
                } else if (lastLoadedUrl.contains("order")) {
                    finish();
                } else {
                    mWebView.goBack();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * 配置WebView
     */
    private void webSetting() {
        // Runs before the first loadUrl so the settings apply to it. Where a setting is set twice,
        // the later call wins, so zoom support ends up on.
        WebSettings settings = mWebView.getSettings();
        settings.setLightTouchEnabled(true);//设置用鼠标激活被选项
        settings.setJavaScriptEnabled(true);//设置支持javascript脚本
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);   //提高渲染的优先级
        settings.setSupportZoom(false);//设置是否支持变焦，如果支持的setDisplayZoomControls(true)，如果不支持的false,默认的是true
        settings.setBuiltInZoomControls(false);//设置是否支持缩放
        settings.setJavaScriptCanOpenWindowsAutomatically(false);//不允许js打开新窗口 js代码里的window.open不会弹出新窗口
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportZoom(true);//支持缩放

        settings.setSupportMultipleWindows(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置文本的显示大小
        settings.setDomStorageEnabled(true);
/*打开数据库*/
        settings.setDatabaseEnabled(true);
          /*启用或禁用应用程序缓存api，默认关闭*/
        settings.setAppCacheEnabled(false);
        // Exposes AndroidToJs to page scripts as window.android.
        mWebView.addJavascriptInterface(new AndroidToJs(), "android");//映射js的对象名

    }

    /**
     * 供js调用的接口
     *
     */
    public class AndroidToJs {
        /**
         * Opens the login screen with NEXT_PAGE_KEY 1. This activity stays open underneath.
         */
        @JavascriptInterface
        public void loginOut() {
            ARouter.getInstance()
                    .build("/common/LoginNewActivity")
                    .withInt("NEXT_PAGE_KEY", 1)
                    .navigation();
        }

        @JavascriptInterface
        public void isShowStrategy(boolean isShowStrategy) {
            // Stores the boolean sent by the page through AppUtil.
            AppUtil.saveStrategy(isShowStrategy);
        }

        /**
         * 拨打电话
         *
         * @param phone
         */
        @JavascriptInterface
        public void cellPhone(String phone) {
            // Asks for CALL_PHONE at runtime. AppUtil.dial runs only in onGranted, and a denial
            // shows an error toast instead.
            AndPermission.with(BaseWebActivity.this)
                    .runtime()
                    .permission("android.permission.CALL_PHONE")
                    .onDenied(new Action() {
                        @Override
                        public void onAction(Object data) {
                            BoxLifeToast.error("申请打电话权限失败");
                        }
                    })
                    .onGranted(new Action() {
                        @Override
                        public void onAction(Object data) {
                            AppUtil.dial(phone);
                        }
                    })
                    .start();
        }

        @JavascriptInterface
        public void needToSetPayPwd() {
            // Opens the pay-password screen with setPayPwd true and jump_Open false.
            ARouter.getInstance().build("/mine/ChangePointPayPasswordActivity")
                    .withBoolean("setPayPwd", true)
                    .withBoolean("jump_Open", false)
                    .navigation();

        }

        @JavascriptInterface
        public void forGetPwd() {
            // Opens the forgotten-password screen with no extras.
            ARouter.getInstance().build("/mine/ForGetPasswordActivity").navigation();

        }

        @JavascriptInterface
        public void backPrePage() {
            // Delegates to the activity method, which finishes the activity.
            BaseWebActivity.this.backPrePage();
        }

        //需要登录
        @JavascriptInterface
        public void needToLogin() {


        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where teardown has already cleared the field.
        super.onDestroy();
        if (mWebView != null) {
            // Loading an empty page, then clearing history and cache, releases the current content
            // before the view is detached.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.destroyDrawingCache();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // Destroyed only after removal from its parent, then the field is cleared so later
            // calls see null.
            mWebView.destroy();
            mWebView = null;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is intercepted only while the WebView has history, and returning true consumes
        // it. Otherwise the default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (mWebView.canGoBack()) {
                if (lastLoadedUrl.contains("success")) {
                    mWebView.loadUrl(webUrl);
                } else if (lastLoadedUrl.contains("order")) {
                    finish();
                } else {
                    mWebView.goBack();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
