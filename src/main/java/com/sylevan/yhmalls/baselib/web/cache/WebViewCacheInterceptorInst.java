package com.sylevan.yhmalls.baselib.web.cache;

/**
 * The app-wide web cache, set up once from a Builder by init.
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    private WebViewCacheInterceptor interceptor;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        if (builder != null) interceptor = new WebViewCacheInterceptor(builder);
    }
}
