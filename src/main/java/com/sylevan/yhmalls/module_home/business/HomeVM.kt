/*
 * Exposes the home screen's server calls to the UI as LiveData. Each method forwards its arguments
 * to a matching HomeRepo call, passes the result to the inherited execute, and returns the
 * LiveData it gives back, typed by the BaseResponse payload. The class holds no state of its own,
 * and its methods do not depend on one another, so callers may invoke them in any order and
 * observe each returned LiveData separately.
 */
package com.sylevan.yhmalls.module_home.business

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.DynamicTabs
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.bean.NewLoginTokenBean
import com.sylevan.yhmalls.baselib.bean.NewMallBean
import com.sylevan.yhmalls.baselib.bean.SearchMallBean
import com.sylevan.yhmalls.baselib.bean.SimpleMallInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.BannerResp
import com.sylevan.yhmalls.module_home.bean.CheckVersionBean
import com.sylevan.yhmalls.module_home.bean.FlashGroupDatePageBean
import com.sylevan.yhmalls.module_home.bean.FlashHomePageBean
import com.sylevan.yhmalls.module_home.bean.HomeActivities
import com.sylevan.yhmalls.module_home.bean.HomeActivityTab
import com.sylevan.yhmalls.module_home.bean.HomeRequestActivityBean
import com.sylevan.yhmalls.module_home.bean.SigupInfo
import com.sylevan.yhmalls.module_home.business.mall.bean.MallMarketBean

class HomeVM : BaseLiveVM<HomeRepo>() {
    fun isSignIn(userId: String): LiveData<BaseResponse<String>> {
        // The second argument to HomeRepo.isSignIn is always the constant 1; only the user id
        // varies between calls.
        return execute(HomeRepo.isSignIn(userId, 1))
    }

    fun signIn(userId: String): LiveData<BaseResponse<SigupInfo>> {
        /*签到*/
        return execute(HomeRepo.signIn(userId))
    }

    fun loadBanner(city: String?): LiveData<BaseResponse<BannerResp>> {
        /*首页Banner轮播图*/
        return execute(HomeRepo.loadBanner(city))
    }

//    获取市场列表
    fun getMarketAlmightyList():LiveData<BaseResponse<List<MarketAlmightyBean>>>{
        return execute(HomeRepo.getMarketAlmightyList())
    }

//    app软件版本
    fun getAppVersion(type:String):LiveData<BaseResponse<CheckVersionBean>>{
        return execute(HomeRepo.getAppVersion(type))
    }

    /**
     * The query argument is typed Any and goes to HomeRepo untouched, so nothing here checks its
     * shape.
     */
    fun loadHomeNews(any: Any): LiveData<BaseResponse<FlashGroupDatePageBean>> {
        /*首页消息信息流*/
        return execute(HomeRepo.loadHomeNews(any))
    }

    fun getInfoFlashGroupDatePage(bean: Any): LiveData<BaseResponse<List<FlashHomePageBean>>> {
        /*快闪首页消息推荐*/
        return execute(HomeRepo.getInfoFlashGroupDatePage(bean))
    }

    fun queryNearMarket(data: Any): LiveData<BaseResponse<SimpleMallInfo>> {
        /* 获取最近市场 */
        return execute(HomeRepo.queryNearMarket(data))
    }

    fun loadHomeActivities(): LiveData<BaseResponse<List<HomeActivities>>> {
        /*获取首页顶部首页广告*/
        return execute(HomeRepo.loadHomeActivities())
    }

    fun loadHomeActivityTabs(): LiveData<BaseResponse<List<DynamicTabs>>> {
        /*首页活动tab*/
        return execute(HomeRepo.loadHomeActivityTabs())
    }

    fun loadTabActivities(homeRequestActivityBean: HomeRequestActivityBean): LiveData<BaseResponse<HomeActivityTab>> {
        /*加载子tab对应的活动列表*/

        return execute(HomeRepo.loadTabActivities(homeRequestActivityBean))
    }

    /**
     * Unlike the other methods, this one reaches the repository through the inherited mRepo field
     * instead of naming the HomeRepo object directly.
     */
    fun loadMarketList(bean: MallMarketBean): LiveData<BaseResponse<NewMallBean>> {
        /* 确认市场 */
        return execute(mRepo.loadMarketList(bean))
    }

    // 市场列表
    fun getMarketList(lat:Double,lng:Double,marketName:String, type:Int): LiveData<BaseResponse<List<SearchMallBean>>> {
        // Latitude, then longitude, go through as Double in that order, along with the name filter
        // and the integer type, all unchanged.
        return execute(HomeRepo.getMarketList(lat,lng,marketName,type))
    }

    // 天气
    fun weather2d(id:String): LiveData<BaseResponse<String>> {
        return execute(HomeRepo.weather2d(id))
    }

    // token 换取
    fun initNewLogin(oldToken:String): LiveData<BaseResponse<NewLoginTokenBean>> {
        return execute(HomeRepo.initNewLogin(oldToken ))
    }

    // 统计
    fun countStatistics(): LiveData<BaseResponse<Any>> {
        return execute(HomeRepo.countStatistics())
    }

    /**
     * Returns the HomeRepo object itself rather than building a new one; it is the same object the
     * other methods here call by name.
     */
    override fun createRepo(): HomeRepo {
        return HomeRepo
    }
}
