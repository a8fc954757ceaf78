/*
 * Exposes the launch flow's network requests as LiveData of BaseResponse. Each method hands one
 * repository call to BaseLiveVM.execute. Most methods use mRepo, the MainRepo built by createRepo,
 * while queryAd uses the shared MainRepo.instance and countStatistics uses HomeRepo.
 */
package com.sylevan.yhmalls.main.splash

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.ScanJoinVipBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.main.api.MainRepo
import com.sylevan.yhmalls.main.bean.AdInfo
import com.sylevan.yhmalls.module_home.api.HomeRepo

open class SplashVM : BaseLiveVM<MainRepo>() {

    /**
     * mRepo is a fresh MainRepo, while queryAd goes through MainRepo.instance instead.
     */
    override fun createRepo(): MainRepo {
        return MainRepo()
    }

    /**
     * Height and width may be null and are passed to the repository unchanged.
     */
    fun queryAd(k_height: String?, k_width: String?): LiveData<BaseResponse<AdInfo>> {
        return execute(MainRepo.instance.querySplashAd(k_height, k_width))
    }


    fun addMemberRelation(openMallVipBean: OpenMallVipBean): LiveData<BaseResponse<Any>> {
        return execute(mRepo.addMemberRelation(openMallVipBean))
    }

    fun getAuthorization(openMallVipBean: OpenMallVipBean): LiveData<BaseResponse<AuthorizationBean>> {

        return execute(mRepo.getAuthorization(openMallVipBean))
    }

    /**
     * SplashActivity observes this list to fill its ad image, and it uses only the first entry.
     */
    fun getMarketAlmightyList(): LiveData<BaseResponse<List<MarketAlmightyBean>>> {

        return execute(mRepo.getMarketAlmightyList())
    }

    fun tokenCheck(token: String): LiveData<BaseResponse<Any>> {

        return execute(mRepo.tokenCheck(token))
    }

    fun loadUserInfo() : LiveData<BaseResponse<UserInfo>>{

        return execute(mRepo.loadUserinfo())
    }

    fun countStatistics(): LiveData<BaseResponse<Any>> {

        // This request goes to HomeRepo directly rather than to mRepo.
        return execute(HomeRepo.countStatistics())
    }

    fun getCustomerTel(type: Int): LiveData<BaseResponse<Any>> {

        return execute(mRepo.getCustomerTel(type))
    }


    /**
     * Both arguments are forwarded unchanged, and the response body is typed as ScanJoinVipBean.
     */
    fun scanMarketInfo(businessId: String, types: Int): LiveData<BaseResponse<ScanJoinVipBean>> {

        return execute(mRepo.scanMarketInfo(businessId, types))
    }

}
