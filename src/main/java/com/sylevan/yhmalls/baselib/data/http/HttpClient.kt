/*
 * Builds Retrofit instances for several hosts on OkHttp clients that share one disk cache, the
 * same timeouts and a header, logging and cache interceptor chain. Every read of a retrofit
 * property builds a new Retrofit and a new OkHttpClient. The host is the yhmalls.api.base system
 * property when it is set, and a fixed default otherwise. retrofitNew differs from the others only
 * in using HeaderInterceptorNew in place of HeaderInterceptor.
 */
package com.sylevan.yhmalls.baselib.data.http

import com.sylevan.yhmalls.baselib.BuildConfig
import com.sylevan.yhmalls.baselib.data.http.interceptors.AppCacheInterceptor
import com.sylevan.yhmalls.baselib.data.http.interceptors.HeaderInterceptor
import com.sylevan.yhmalls.baselib.data.http.interceptors.HeaderInterceptorNew
import com.sylevan.yhmalls.baselib.util.file.FileUtils
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object HttpClient {
    /**
     * The value is in milliseconds: 30 * 1000 = 30000 ms, which is 30 s each for connect, write
     * and read.
     */
    private const val TIME_OUT: Long = 30 * 1000

    var sslParams = HttpsUtils.getSslSocketFactory(null, null, null)

    var cacheFile: File = File(FileUtils.rootFile.absolutePath, "box_cache")
    var cacheSize: Long = 200 * 1024 * 1024
    /**
     * Every client built here reuses this one Cache, so they all write to box_cache under
     * FileUtils.rootFile, capped at 200 * 1024 * 1024 = 209715200 bytes.
     */
    var cache: Cache = Cache(cacheFile, cacheSize)

    val retrofit: Retrofit get() {
        val host = System.getProperty("yhmalls.api.base") ?: "https://members.service-a.example"
        return getRetrofit(host)
    }

    val retrofitNew: Retrofit get() {
        val host = System.getProperty("yhmalls.api.base") ?: "http://gateway.service-b.example"
        return getRetrofitNew(host)
    }

    val retrofitWeChat: Retrofit get() {
        val host = System.getProperty("yhmalls.api.base")?.plus("/") ?: "https://api.weixin.qq.com/"
        return getRetrofit(host)
    }

    val retrofitWeather: Retrofit get() {
        val host = System.getProperty("yhmalls.api.base")?.plus("/apis/") ?: "https://api.help.bj.cn/apis/"
        return getRetrofit(host)
    }

    fun getRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl) // 设置网络请求的Url地址
            .client(getOKHttpClient()) // 设置网络请求框架OkHttp
            .addConverterFactory(GsonConverterFactory.create()) // 设置数据解析器
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 支持RxJava平台
            .build()
    }

    //okhttp
    private fun getOKHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BUILD_TYPE is read as a Boolean: true logs full request and response bodies, and false
        // turns logging off.
        loggingInterceptor.level = if (BuildConfig.BUILD_TYPE) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        return OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(AppCacheInterceptor())
            .build()
    }

    fun getRetrofitNew(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl) // 设置网络请求的Url地址
            .client(getOKHttpClientNew()) // 设置网络请求框架OkHttp
            .addConverterFactory(GsonConverterFactory.create()) // 设置数据解析器
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 支持RxJava平台
            .build()
    }

    //okhttp
    private fun getOKHttpClientNew(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.let {
            // When the flag is false, the level is never set and the logger keeps its default.
            if (BuildConfig.BUILD_TYPE){
                it.level = HttpLoggingInterceptor.Level.BODY
            }
        }

        return OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            .addInterceptor(HeaderInterceptorNew())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(AppCacheInterceptor())
            .build()
    }
}
