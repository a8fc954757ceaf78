package com.sylevan.yhmalls.module_arrive_shop.list

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ArriveShopCategoryInfo
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.module_arrive_shop.api.ArriveShopRepo
import com.sylevan.yhmalls.module_arrive_shop.bean.AreaFloor

/**
 * Each call wraps a repository request with execute and hands back LiveData carrying the
 * BaseResponse.
 */
class ArriveShopListVM : BaseLiveVM<ArriveShopRepo>() {

    /**
     * The repository is the ArriveShopRepo object itself, so no per-instance repository state is
     * created here.
     */
    override fun createRepo() = ArriveShopRepo

    /**
     * 加载到店列表
     * @param cityName    城市名
     * @param lat   纬度
     * @param lng 经度
     * @param countyId 区id
     * @param followType   到店类型
     * @param tradeId    一级分类id
     * @param sort    排序方式
     * @param formatOneId    分类id
     * @param formatTwoId    二级分类id
     * @param offsetPage        当前第几页
     */
    fun loadArriveGoodsList(
        cityName: String, lat: Double, lng: Double, countyId: Long, followType: Int,
        tradeId: Long, sort: Int, formatOneId: Long, formatTwoId: Long, offsetPage: Int
    ): LiveData<BaseResponse<List<GoodsInfo>>> = execute(
        ArriveShopRepo.loadArriveGoodsList(
            cityName, lat, lng, countyId, followType,
            tradeId,sort,formatOneId,formatTwoId,offsetPage

        )
    )

    /**
     * 加载到店列表
     * @param placeId    区域id
     * @param floorId    楼层id
     * @param formatOneId    分类id
     * @param goodsStockType        到店下架状态
     * @param offsetPage        当前第几页
     */
    fun loadArriveShopGoodsList(placeId: Long, floorId: Long,
                                formatOneId: Long, goodsStockType: Int,offsetPage: Int): LiveData<BaseResponse<List<GoodsInfo>>>
    {
        // The location is read on every call, so each page request uses the location current at
        // that moment.
        var boxLocation : BoxLocation = BaseApplication.getBoxLocation()
        // When the location has no city, a fixed city string is sent instead; coordinates are
        // passed as stored.
        return execute(ArriveShopRepo.loadArriveShopGoodsList(
            boxLocation.city?:"上海市",boxLocation.latitude, boxLocation.longitude,
            placeId,floorId,formatOneId,goodsStockType,offsetPage,2))
    }
    /**
     * 查询出  区域和楼层
     */
    fun getAreaAndFloor(marketId:Long): LiveData<BaseResponse<AreaFloor>> = execute(mRepo.getAreaAndFloor(marketId))

    /**
     * 查询出  分类列表
     */
    fun loadMarketCategoryList(): LiveData<BaseResponse<List<ArriveShopCategoryInfo>>> = execute(mRepo.loadMarketCategoryList())



}
