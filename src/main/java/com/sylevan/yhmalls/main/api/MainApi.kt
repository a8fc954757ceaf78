/*
 * Declares the Retrofit endpoint for the splash-screen ad, sending the height and width as the
 * kheight and kwidth query parameters.
 */
package com.sylevan.yhmalls.main.api

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.main.bean.AdInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface MainApi {

    /**
     * 闪屏广告
     */
    @GET("activity/getADInfo")
    fun splashAd(
        @Query("kheight") k_height: String?,
        @Query("kwidth") k_width: String?
    ): Observable<BaseResponse<AdInfo>>
}
