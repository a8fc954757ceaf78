/*
 * Hosts the H5 gift-shop pages in a WebView under a native title bar, starting from a fixed home
 * URL and styling the bar from the URL of each finished page. On the first full load it calls the
 * page's getparameters JS function with the injected token and the value after "otherId=" in
 * webUrl. Pages call back through the "android" bridge to open native login and password screens,
 * dial a number, close the page or retitle the bar through the main-thread handler. The title-bar
 * back button and the back key share one rule based on lastLoadedUrl, which MyWebViewClient
 * records on every finished page.
 */
package com.sylevan.yhmalls.main;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylevan.yhmalls.baselib.base.BaseActivity;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.baselib.util.Logger;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.baselib.web.ProgressWebView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

public class SearchWebActivity extends BaseActivity {

    private ProgressWebView web;
    private TextView tvGifTitle;
    private ImageButton tvImgBack;
    private FrameLayout rlBg;
    /**
     * Filled from intent extras by the generated injector and read in initView, so it must hold
     * its value before that runs. Only the part after "otherId=" is used; the page loaded is
     * always the fixed home URL.
     */
    public String webUrl;
    public String newToken;
    /**
     * URL of the last page that finished loading, set in onPageFinished. It starts empty, so a
     * back press before any page finishes falls through to goBack or finish.
     */
    private String lastLoadedUrl = "";
    /**
     * Starts at 1 so the token is pushed to the page only the first time progress reaches 100;
     * after that it is 2 or more and the check fails.
     */
    private int loadCount = 1;
    /**
     * Written on the JS bridge thread in setAppTitle and read on the main thread by mHandler. It
     * starts empty, so contains("true") is false until the page sets it.
     */
    private String mColorFlag = "";

    @Override
    public int contentViewId() {
        return R.layout.activity_search_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        this.web = (ProgressWebView) this.findViewById(R.id.web_code);
        tvGifTitle = (TextView) findViewById(R.id.tv_gif_title);
        tvImgBack = (ImageButton) findViewById(R.id.ib_imageview_back);
        rlBg = (FrameLayout) findViewById(R.id.rl_bg);
        tvImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With history, a URL containing "success" loads the home page instead of stepping
                // back, the home page itself closes the activity, and any other page goes back one
                // step. Without history the activity closes.
                if (web.canGoBack()) {
                    if (lastLoadedUrl.contains("success")) {
                        web.loadUrl("http://h5.mall.example/#/");
                    } else if (lastLoadedUrl.equals("http://h5.mall.example/#/")) {
                        finish();
                    } else {
                        web.goBack();
                    }
                } else {
                    finish();
                }
            }


        });


        try {
            // Splitting on the marker puts the value after it at index 1: "a?otherId=42" gives
            // ["a?", "42"]. With no marker the array has one element, and with an empty webUrl it
            // has none, so the JS call below then sends an empty string.
            String[] arr = TextUtils.isEmpty(webUrl) ? new String[0] : webUrl.split("otherId=");


            web.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress 100 can be reported more than once. Incrementing loadCount first
                    // keeps the loading close and the token call to a single run per activity.
                    if (newProgress == 100 && loadCount == 1) {
                        loadCount++;
                        closeLoading();
                        Logger.d("myweb", newToken);
                        if (!TextUtils.isEmpty(newToken)) {
                            // Both values are escaped because they are spliced between single
                            // quotes in the generated JS source.
                            String js = "javascript:getparameters('" + escapeJs(newToken) + "'" + "," + "'" + escapeJs(arr.length > 1 ? arr[1] : "") + "'" + ")";
                            web.loadUrl(js);
                        }
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
            });


        } catch (Exception e) {
        }


        // Exposed to page scripts as window.android; only AndroidToJs methods marked
        // @JavascriptInterface can be called from JS.
        web.addJavascriptInterface(new AndroidToJs(), "android");
        web.setWebViewClient(new MyWebViewClient());
        // The loading indicator is closed in onProgressChanged when the first load reaches 100.
        showLoading("Loading");

        web.loadUrl("http://h5.mall.example/#/");

    }

    // 转义后放入单引号包围的 JS 字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped. The reverse order would also double
        // the backslash just added before each quote, so a'b would become a\\'b instead of a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Page scripts call these methods on a WebView background thread, not the main thread, so
     * title changes go through mHandler.
     */
    public class AndroidToJs {

        @JavascriptInterface
        public void loginOut() {//退出登录  调用login页面
            ARouter.getInstance().build("/common/LoginNewActivity").withInt("NEXT_PAGE_KEY", 1).navigation();
        }

        @JavascriptInterface
        public void cellPhone(final String phone) {//拨打电话  原生需要动态权限
            AndPermission.with(SearchWebActivity.this).runtime().permission(
                    android.Manifest.permission.CALL_PHONE
            ).onDenied(new Action() {
                @Override
                public void onAction(Object data) {// 没有权限，该处理了。
                    BoxLifeToast.error("申请打电话权限失败");
                }
            }).onGranted(new Action() {
                @Override
                public void onAction(Object data) {// 申请权限成功，可以去做点什么了。
                    AppUtil.dial(phone);
                }
            }).start();
        }

        @JavascriptInterface
        public void needToLogin() {//需要登录  废弃
        }

        @JavascriptInterface
        public void needToSetPayPwd() {//需要设置支付密码 H5收到返回后调用app设置支付密码页面
            ARouter.getInstance().build("/mine/ChangePointPayPasswordActivity").withBoolean("setPayPwd", true).withBoolean("jump_Open", false).navigation();


        }

        @JavascriptInterface
        public void forGetPwd() {//忘记密码  H5收到返回后调用app找回密码页面
            ARouter.getInstance().build("/mine/ForGetPasswordActivity").navigation();

        }

        @JavascriptInterface
        public void backAppHome() {//返回APP首页
            // finish() only schedules the close, so the back-home flag is saved before the
            // activity is actually destroyed.
            SearchWebActivity.this.finish();
            //finish当前的webview页面，并跳转原生首页
            AppUtil.saveBackHome(true);
        }

        @JavascriptInterface
        public void setAppTitle(String title, String colorFlag) {
            // Stored before the message is sent, so handleMessage sees this call's flag when it
            // runs on the main thread.
            mColorFlag = colorFlag;
            //动态修改webview页面标题
            Message msg = Message.obtain();
            msg.obj = title;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the WebView has history, using the same rule as the
        // title-bar back button; otherwise the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            if (web.canGoBack()) {
                if (lastLoadedUrl.contains("success")) {
                    web.loadUrl("http://h5.mall.example/#/");
                } else if (lastLoadedUrl.equals("http://h5.mall.example/#/")) {
                    finish();
                } else {
                    web.goBack();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Bound to the main looper so title and colour updates that start on the JS bridge thread run
     * on the UI thread; msg.obj carries the title string.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String text = (String) msg.obj;
            // A flag containing "true" gives a gold background, white text and a leading check
            // icon; any other flag gives black text and the black back icon. The title text is
            // replaced in both cases.
            if (mColorFlag.contains("true")) {
                tvGifTitle.setCompoundDrawablePadding(5);
                tvGifTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_white_gou, 0, 0, 0);
                setGrayStatusBarTxtColor(false);
                rlBg.setBackgroundResource(R.drawable.shape_grandent_gold);
                tvGifTitle.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tvGifTitle.setTextColor(Color.parseColor("#000000"));
                tvImgBack.setBackgroundResource(R.drawable.web_back_black);

            }
            tvGifTitle.setText(text);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            // The WebView is blanked and its history and cache are cleared, then it is detached
            // from its parent before destroy. The field is nulled so this block runs only once.
            web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            web.clearHistory();
            web.clearCache(true);
            web.destroyDrawingCache();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // On API 26 and up, returning false lets the WebView load http and https links itself.
            // Below that they are loaded explicitly and the event is consumed. Other schemes also
            // return false.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                if (Build.VERSION.SDK_INT >= 26) return false;
                else {
                    view.loadUrl(url);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only errors for the H5 host close the page. Any status other than 200, such as 404
            // or 500, finishes the activity and shows a toast with the code.
            if (request.getUrl().getSchemeSpecificPart().contains("h5.mall.example")) {
                if (errorResponse.getStatusCode() != 200 || errorResponse.getStatusCode() == 304) {
                    SearchWebActivity.this.finish();
                    BoxLifeToast.info("扫码失败" + errorResponse.getStatusCode());
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Recorded before styling so the back rule sees the page that just finished.
            lastLoadedUrl = url;
            // The back icon and check drawable are reset on every finish so styling from an
            // earlier page or from setAppTitle does not carry over. URLs that match no branch keep
            // this reset state and the previous title and colours.
            tvImgBack.setBackgroundResource(R.drawable.selector_capture_back);
            tvGifTitle.setCompoundDrawablePadding(0);
            tvGifTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            // Branches are tested in order, so a URL containing both "details" and "order" gets
            // the details style. The order style also skips URLs containing "success".
            if (url.equals("http://h5.mall.example/#/")) {
                setGrayStatusBarTxtColor(false);
                tvGifTitle.setText("礼品柜");
                rlBg.setBackgroundResource(R.color.black);
                tvGifTitle.setTextColor(Color.parseColor("#ffffff"));

            } else if (url.contains("details")) {
                tvGifTitle.setText("");
                rlBg.setBackgroundResource(R.color.white);
                tvImgBack.setBackgroundResource(R.drawable.web_back_black);
                setGrayStatusBarTxtColor(true);
            } else if (url.contains("submit")) {
                setGrayStatusBarTxtColor(false);
                tvGifTitle.setText("提交订单");
                rlBg.setBackgroundResource(R.color.white);
                tvImgBack.setBackgroundResource(R.drawable.web_back_black);
                tvGifTitle.setTextColor(Color.parseColor("#000000"));
            } else if (!url.contains("success") && url.contains("order")) {
                setGrayStatusBarTxtColor(false);
                tvGifTitle.setText("礼品柜订单");
                rlBg.setBackgroundResource(R.color.white);
                tvImgBack.setBackgroundResource(R.drawable.web_back_black);
                tvGifTitle.setTextColor(Color.parseColor("#000000"));
            }
        }
    }


}
