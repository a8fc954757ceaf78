/*
 * Builds the app's main-screen network requests by creating a Retrofit service for each call and
 * returning its Observable unsubscribed, so a request runs only when the caller subscribes. The
 * methods do no mapping or error handling; responses reach callers as the services return them.
 */
package com.sylevan.yhmalls.main.api

import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.ScanJoinVipBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.BaseRepo
import com.sylevan.yhmalls.baselib.data.http.HttpClient
import com.sylevan.yhmalls.main.bean.AdInfo
import com.sylevan.yhmalls.module_home.api.HomeApiService
import com.sylevan.yhmalls.module_mine.api.MineApiService
import com.sylevan.yhmalls.module_vip.api.VIPApiService

import io.reactivex.Observable

class MainRepo : BaseRepo {

    companion object {
        /**
         * Created on first access; lazy without a mode is synchronized, so concurrent first calls
         * still get one shared instance.
         */
        val instance: MainRepo by lazy { MainRepo() }
    }

    fun  querySplashAd(
        k_height: String?,
        k_width: String?
    ): Observable<BaseResponse<AdInfo>> {
        // Only this call uses HttpClient.retrofit. Every other method here uses retrofitNew.
        return HttpClient.retrofit.create(MainApi::class.java)
            .splashAd(k_height, k_width)
    }

    fun addMemberRelation(openMallVipBean: OpenMallVipBean): Observable<BaseResponse<Any>> {
        // A new service proxy is made on every call; this class keeps no Retrofit service between
        // requests.
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .addMemberRelation(openMallVipBean)
    }

    fun getAuthorization(openMallVipBean: OpenMallVipBean): Observable<BaseResponse<AuthorizationBean>> {
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .getAuthorization(openMallVipBean)
    }

    fun getMarketAlmightyList(): Observable<BaseResponse<List<MarketAlmightyBean>>> {
        // The three arguments are fixed, so every caller gets the same list request and cannot
        // pass its own values.
        return HttpClient.retrofitNew.create(VIPApiService::class.java)
            .getMarketAlmightyList("", 600, "100")
    }


    fun tokenCheck(token: String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .tokenCheck(token)
    }

    //获取用户信息
    fun loadUserinfo(): Observable<BaseResponse<UserInfo>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .loadUserinfo()
    }

    //获取商城客服电话号码
    fun getCustomerTel(type: Int): Observable<BaseResponse<Any>> {
        // The reply data type is Any, so callers must cast it to read the phone number.
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .getCustomerTel(type)
    }

    //扫码获取商超信息
    fun scanMarketInfo(businessId: String, types: Int): Observable<BaseResponse<ScanJoinVipBean>> {
        return HttpClient.retrofitNew.create(MineApiService::class.java)
            .scanMarketInfo(businessId, types)
    }
}
