/*
 * Lets shop screens load and change data without touching the repository directly. Each method
 * builds a request on the HomeRepo singleton, which createRepo hands to the base class as mRepo,
 * and passes it to execute. Callers observe the returned LiveData for the wrapped response.
 * Nothing is cached between calls, so each call starts a new request and returns a new LiveData.
 */
package com.sylevan.yhmalls.module_home.business.shop.home

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.NewShopDetailBean
import com.sylevan.yhmalls.module_home.bean.ParamRecommendBean
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo
import com.sylevan.yhmalls.module_home.bean.RecommendShopBean
import com.sylevan.yhmalls.module_home.bean.ShopDetail
import com.sylevan.yhmalls.module_home.bean.ShopTemplateBean
import com.sylevan.yhmalls.module_home.bean.TemplateBean

class HomeShopVM :BaseLiveVM<HomeRepo>() {

    /**
     * Returns the shared HomeRepo object rather than a new instance, so every instance of this
     * ViewModel uses the same repository.
     */
    override fun createRepo(): HomeRepo {
        return HomeRepo
    }

    /**
     * 加载商家详情
     */
    fun loadShopDetailData(shopsId: String?, userId:String?):LiveData<BaseResponse<NewShopDetailBean>>{
        return execute(mRepo.loadShopDetailData(shopsId,userId))
    }

    /**
     * This overload takes a numeric shop id and yields a ShopDetail. The String overload above
     * also takes a user id and yields a NewShopDetailBean.
     */
    fun loadShopDetailData(shopId: Long): LiveData<BaseResponse<ShopDetail>> {
        return execute(mRepo.loadShopDetailData(shopId))
    }

    /**
     * 加载店铺稿件
     */
    fun loadPreface(shopId: Long, page: Int): LiveData<BaseResponse<MutableList<PrefaceInfo>>> {
        return execute(mRepo.loadShopPreface(shopId, page))
    }

    /**
     * 加载商家模板列表
     */
    fun loadShopTemplateData(templateBean: TemplateBean):LiveData<BaseResponse<MutableList<ShopTemplateBean>>>{
        return execute(mRepo.loadShopTemplate(templateBean))
    }

    /**
     * 获取推荐商家详情
     */
    fun loadRecommendShopList(data:ParamRecommendBean):LiveData<BaseResponse<RecommendShopBean>>{
        return execute(mRepo.loadRecommendShopList(data))
    }

    //关注店铺
    fun followShop(userId: String, typeId: String):LiveData<BaseResponse<Any>>{
        // The follow type is fixed to ConstantConfig.TYPE_SHOP, so typeId must be a shop id here.
        return execute(mRepo.follow(userId, ConstantConfig.TYPE_SHOP, typeId))
    }

    //取消关注店铺
    fun cancelFollowShop(userId: String, typeId: String):LiveData<BaseResponse<Any>>{
        // Uses the same fixed TYPE_SHOP as followShop, so it undoes a follow made through that
        // method with the same userId and typeId.
        return execute(mRepo.cancelFollow(userId, ConstantConfig.TYPE_SHOP, typeId))
    }

    //用户关注
    fun userFollow(userFollowBean: UserFollowBean):LiveData<BaseResponse<Any>>{
        // Unlike followShop, the whole request comes from the caller's UserFollowBean, with no
        // type filled in here.
        return execute(mRepo.userFollow(userFollowBean))
    }
}
