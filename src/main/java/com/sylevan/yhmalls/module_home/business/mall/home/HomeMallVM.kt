/*
 * Exposes the mall-related backend requests used by the home module's mall screens as LiveData.
 * Each method builds a request on the HomeRepo repository and hands it to the inherited execute,
 * which returns a LiveData<BaseResponse<T>> that the calling screen observes. The view model keeps
 * no state of its own, so its methods can be called in any order and as many times as needed. Most
 * calls reach the repository through mRepo, and the later ones call the HomeRepo object by name.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.DevicesList
import com.sylevan.yhmalls.baselib.bean.GetDevicesBean
import com.sylevan.yhmalls.baselib.bean.MallInfo
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.SearchMarketBean
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.HomeActivityTab
import com.sylevan.yhmalls.module_home.bean.SceneNearMallBean
import com.sylevan.yhmalls.module_home.business.mall.bean.ChildServer2Bean
import com.sylevan.yhmalls.module_home.business.mall.bean.Goodshop
import com.sylevan.yhmalls.module_home.business.mall.bean.MallDetailBean
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMarketOverviewTagBean
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMarketShop
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMerchantBean
import com.sylevan.yhmalls.module_home.business.mall.bean.TagShopBean

class HomeMallVM : BaseLiveVM<HomeRepo>() {
    /**
     * HomeRepo is a Kotlin object, so this returns the single shared repository instead of
     * building a new one.
     */
    override fun createRepo() = HomeRepo


    fun loadMallDetail(marketId: String, userId: String): LiveData<BaseResponse<MallInfo>> =
        execute(mRepo.loadMarketDetail(marketId, userId))

    fun mallIsOpen(type: Int, marketId: String): LiveData<BaseResponse<Any>> = execute(mRepo.mallIsOpen(type, marketId))

    fun loadMallFormat(data: Any): LiveData<BaseResponse<Goodshop>> = execute(mRepo.loadMallFormat(data))
    /**
     * The follow type is fixed to ConstantConfig.TYPE_MALL, so callers supply only the user and
     * target ids. To undo a follow, cancelFollow must be given the same userId and typeId.
     */
    fun follow(userId: String, typeId: String): LiveData<BaseResponse<Any>> = execute(mRepo.follow(userId, ConstantConfig.TYPE_MALL, typeId))
    fun cancelFollow(userId: String, typeId: String): LiveData<BaseResponse<Any>> =
        execute(mRepo.cancelFollow(userId, ConstantConfig.TYPE_MALL, typeId))

    fun addMemberRelation(openMallVipBean: OpenMallVipBean): LiveData<BaseResponse<Any>> =
        execute(mRepo.addMemberRelation(openMallVipBean))

    fun getAuthorization(openMallVipBean: OpenMallVipBean): LiveData<BaseResponse<AuthorizationBean>> =
        execute(mRepo.getAuthorization(openMallVipBean))

    /**
     * Finds markets by city and coordinates. The three-argument marketSearch below searches within
     * one market instead, and Kotlin picks the overload from the argument types.
     */
    fun marketSearch(cityName: String, lat: Double, lng: Double, name: String): LiveData<BaseResponse<List<SearchMarketBean>>> =
        execute(mRepo.marketSearch(cityName, lat, lng, name))

    /**
     * The request body is passed through untyped, so the caller must build whatever shape the
     * repository expects.
     */
    fun getMarketSearch(any: Any): LiveData<BaseResponse<List<SearchMarketBean>>> = execute(mRepo.getMarketSearch(any))
    fun marketSearch(marketId: String, name: String, type: Int): LiveData<BaseResponse<List<SearchMarketBean>>> =
        execute(mRepo.marketSearch(marketId, name, type))


    fun loadTabActivities(homeRequestActivityBean: Any): LiveData<BaseResponse<HomeActivityTab>> =
        execute(mRepo.loadTabActivities(homeRequestActivityBean))

    fun getMarketdeviceList(device: GetDevicesBean): LiveData<BaseResponse<DevicesList>> =
        execute(mRepo.getMarketdeviceList(device))

    fun userFollow(userFollowBean: UserFollowBean): LiveData<BaseResponse<Any>> =
        execute(mRepo.userFollow(userFollowBean))

    fun membersAgreement(id: String, type: Int): LiveData<BaseResponse<XieYiBean>> =
        execute(mRepo.membersAgreement(id, type))

    fun sceneMarketDetail(id: String, userId: String): LiveData<BaseResponse<MallDetailBean>> =
        execute(mRepo.sceneMarketDetail(id, userId))

    /**
     * From here on the calls go to the HomeRepo object by name rather than through mRepo. Each one
     * still returns the LiveData produced by execute.
     */
    fun getMarketAlmightyList(businessId: String, merType: Int, location: String): LiveData<BaseResponse<List<MarketAlmightyBean>>> =
        execute(HomeRepo.getMarketAlmightyList(businessId, merType, location))

    /**
     * Results come back as a MutableList, so an observer can edit the list in place, for example
     * when appending another page.
     */
    fun getLatelyMarketList(any: Any): LiveData<BaseResponse<MutableList<SceneNearMallBean>>> =
        execute(HomeRepo.getLatelyMarketList(any))

    fun marketDetailArea(id: String): LiveData<BaseResponse<List<SceneMerchantBean>>> =
        execute(HomeRepo.marketDetailArea(id))

    fun getSceneMarketShop(any: Any): LiveData<BaseResponse<SceneMarketShop>> =
        execute(HomeRepo.getSceneMarketShop(any))

    fun getSceneMarketOverviewTag(marketId: String): LiveData<BaseResponse<SceneMarketOverviewTagBean>> =
        execute(HomeRepo.getSceneMarketOverviewTag(marketId))

    fun getSceneMarketOverviewTagShop(any: Any): LiveData<BaseResponse<TagShopBean>> =
        execute(HomeRepo.getSceneMarketOverviewTagShop(any))

    fun getFacilitiesService(marketId: String): LiveData<BaseResponse<ChildServer2Bean>> =
        execute(HomeRepo.getFacilitiesService(marketId))

}
