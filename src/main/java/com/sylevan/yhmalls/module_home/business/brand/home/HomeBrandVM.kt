/*
 * Gives the brand home screen its data calls. Each public method hands one HomeRepo request to the
 * base class's execute and returns what execute gives back, typed as LiveData of a BaseResponse
 * where the type is declared. No state is held here beyond the repo that the base class gets
 * through createRepo. The methods are independent and can be called in any order. Paging is left
 * to the callers, who pass offsetPage and, where used, pageSize themselves.
 */
package com.sylevan.yhmalls.module_home.business.brand.home

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_home.api.HomeRepo
import com.sylevan.yhmalls.module_home.bean.BrandNewGoodsParams
import com.sylevan.yhmalls.module_home.bean.BrandShopInfo
import com.sylevan.yhmalls.module_home.bean.GetBrandDetailParams
import com.sylevan.yhmalls.module_home.bean.GetBrandShopParams
import com.sylevan.yhmalls.module_home.bean.HomeActivityTab
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo

class HomeBrandVM : BaseLiveVM<HomeRepo>() {
    /**
     * 需要实现本函数
     * 通过此方法向基类提供Repo实例
     */
    override fun createRepo(): HomeRepo {
        // The same HomeRepo object is returned each time, so every instance of this view model
        // shares one repo.
        return HomeRepo
    }

    /**
     * 品牌详情
     */
    fun loadBrandDetail(getBrandDetailParams: GetBrandDetailParams) = execute(mRepo.loadBrandsDetail(getBrandDetailParams))

    /**
     * 该品牌到店商品
     */
    fun loadBrandArriveShop(brandId: Long,
                            cityName: String,
                            followType: Long,
                            id: Long,
                            lat: Double,
                            lng: Double,
                            offsetPage: Int,
                            pageSize: Int) = execute(mRepo.loadArriveShop(brandId, cityName, followType, id, lat, lng, offsetPage, pageSize))

    /**
     * 新品商品
     */
    fun loadBrandNewGoods(brandNewGoodsParams: BrandNewGoodsParams) = execute(mRepo.loadBrandNewGoods(brandNewGoodsParams))

    /**
     * 品牌入驻空间的商场活动列表
     */
    fun loadBrandSpaceActiList(cityName: String,
                               lat: Double,
                               lng: Double,
                               id: Long,
                               offsetPage: Int,
                               otherId: Long,
                               pageSize: Int,
                               type: Int) = execute(mRepo.loadBrandSpaceActiList(cityName, lat, lng, id, offsetPage, otherId, pageSize, type))

    /**
     * 加载品牌活动Tab数据
     */
    fun loadBrandActivities(homeRequestActivityBean: Any): LiveData<BaseResponse<HomeActivityTab>> {
        // The request is typed Any and goes to the repo unchanged, so nothing here checks its
        // shape.
        return execute(mRepo.loadBrandActivities(homeRequestActivityBean))
    }

    /**
     * 加载品牌前言列表数据
     */
    fun loadBrandPrefaceList(otherId: Long, type: Int, offsetPage: Int): LiveData<BaseResponse<List<PrefaceInfo>>> {
        // Only otherId, type and offsetPage are forwarded, in that order; no page size is passed
        // from here.
        return execute(mRepo.loadBrandPrefaceList(otherId, type, offsetPage))
    }

    /**
     * 加载品牌商场列表数据
     */
    fun loadBrandShopList(getBrandShopParams: GetBrandShopParams): LiveData<BaseResponse<BrandShopInfo>> {
        return execute(mRepo.loadBrandShopList(getBrandShopParams))
    }

    /**
     * 关注品牌
     */
    fun followBrand(userId: String, typeId: String): LiveData<BaseResponse<Any>> {
        // Follow and cancel use generic repo calls, and passing ConstantConfig.TYPE_BRAND as the
        // type marks typeId as a brand.
        return execute(mRepo.follow(userId, ConstantConfig.TYPE_BRAND, typeId))
    }

    /**
     * 取消关注品牌
     */
    fun cancelFollowBrand(userId: String, typeId: String): LiveData<BaseResponse<Any>> {
        // Mirrors followBrand with the same TYPE_BRAND constant, so both methods must keep the
        // same type for a follow to be undone.
        return execute(mRepo.cancelFollow(userId, ConstantConfig.TYPE_BRAND, typeId))
    }

    /**
     * 关注用户
     */
    fun userFollow(userFollowBean: UserFollowBean): LiveData<BaseResponse<Any>> {
        // Unlike the brand calls, no type constant is added here, and the whole UserFollowBean
        // goes to the repo as given.
        return execute(mRepo.userFollow(userFollowBean))
    }
}
