package com.sylevan.yhmalls.baselib.web.cache;

import android.content.Context;

import java.io.File;

/**
 * Web resource cache set up from a Builder: it owns the cache folder, made when the interceptor
 * is built.
 */
public class WebViewCacheInterceptor {
    private final File cacheDir;

    WebViewCacheInterceptor(Builder builder) {
        cacheDir = builder.cacheDir;
        if (!cacheDir.exists()) cacheDir.mkdirs();
    }

    public static class Builder {
        private final File cacheDir;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "web_cache");
        }
    }
}
