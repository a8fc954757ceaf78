/*
 * Declares the Retrofit endpoints the home module calls for markets and scene markets, brands,
 * shops, floors, activities, news, search, sign-in, membership, following, banners, version checks
 * and devices. Each method returns an RxJava Observable of BaseResponse around the typed payload,
 * so the request runs when a caller subscribes, and the data is read from the wrapper. Arguments
 * reach the server in three ways: @Query values in the URL, @Field values form-encoded, and @Body
 * objects serialized by the converter the Retrofit instance is built with. A path that starts with
 * a slash resolves from the host root instead of from the base URL's path.
 */
package com.sylevan.yhmalls.module_home.api

import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.DevicesList
import com.sylevan.yhmalls.baselib.bean.DynamicTabs
import com.sylevan.yhmalls.baselib.bean.FollowShopInfo
import com.sylevan.yhmalls.baselib.bean.GetDevicesBean
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.bean.MallInfo
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.bean.NewBrandDetail
import com.sylevan.yhmalls.baselib.bean.NewLoginTokenBean
import com.sylevan.yhmalls.baselib.bean.NewMallBean
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.SearchMallBean
import com.sylevan.yhmalls.baselib.bean.SearchMarketBean
import com.sylevan.yhmalls.baselib.bean.SimpleMallInfo
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.module_home.bean.ActivityDetailBean
import com.sylevan.yhmalls.module_home.bean.AreaResp
import com.sylevan.yhmalls.module_home.bean.BannerResp
import com.sylevan.yhmalls.module_home.bean.BrandActivityList
import com.sylevan.yhmalls.module_home.bean.BrandList
import com.sylevan.yhmalls.module_home.bean.BrandNewGoodsInfo
import com.sylevan.yhmalls.module_home.bean.BrandShopInfo
import com.sylevan.yhmalls.module_home.bean.CheckVersionBean
import com.sylevan.yhmalls.module_home.bean.FirstBrandFormat
import com.sylevan.yhmalls.module_home.bean.FlashGroupDatePageBean
import com.sylevan.yhmalls.module_home.bean.FlashHomePageBean
import com.sylevan.yhmalls.module_home.bean.FloorBusinessModel
import com.sylevan.yhmalls.module_home.bean.FloorGuideInfo
import com.sylevan.yhmalls.module_home.bean.Format
import com.sylevan.yhmalls.module_home.bean.HomeActivities
import com.sylevan.yhmalls.module_home.bean.HomeActivityTab
import com.sylevan.yhmalls.module_home.bean.MallServiceResultModel
import com.sylevan.yhmalls.module_home.bean.MerchandiseGoods
import com.sylevan.yhmalls.module_home.bean.NewShopDetailBean
import com.sylevan.yhmalls.module_home.bean.ParamRecommendBean
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo
import com.sylevan.yhmalls.module_home.bean.RecommendShopBean
import com.sylevan.yhmalls.module_home.bean.SceneNearMallBean
import com.sylevan.yhmalls.module_home.bean.SearchResult
import com.sylevan.yhmalls.module_home.bean.ShopCategory
import com.sylevan.yhmalls.module_home.bean.ShopDetail
import com.sylevan.yhmalls.module_home.bean.ShopListBean
import com.sylevan.yhmalls.module_home.bean.ShopTemplateBean
import com.sylevan.yhmalls.module_home.bean.SigupInfo
import com.sylevan.yhmalls.module_home.bean.TemplateBean
import com.sylevan.yhmalls.module_home.business.mall.bean.ChildServer2Bean
import com.sylevan.yhmalls.module_home.business.mall.bean.Goodshop
import com.sylevan.yhmalls.module_home.business.mall.bean.MallDetailBean
import com.sylevan.yhmalls.module_home.business.mall.bean.MallMarketBean
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMarketOverviewTagBean
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMarketShop
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMerchantBean
import com.sylevan.yhmalls.module_home.business.mall.bean.ShopListInfo
import com.sylevan.yhmalls.module_home.business.mall.bean.TagShopBean
import com.sylevan.yhmalls.module_home.business.news.bean.GroupNews

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface HomeApiService {
    /**
     * 会员入会
     */
    @POST("open/member/relation/mall/joinMember")
    fun addMemberRelation(@Body openMallVipBean: OpenMallVipBean): Observable<BaseResponse<Any>>

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @PUT("attention/cancelUserFollow")
    fun cancelFollow(
        @Field("userId") userId: String,
        @Field("type") type: Int,
        @Field("typeId") typeId: String
    ): Observable<BaseResponse<Any>>

    /**
     * 根据id获取活动商品的详情
     */
    @GET("activity/getActivityGoodsDetail")
    fun getActivityGoodsDetail(@Query("activityGoodsId") activityGoodsId: Long): Observable<BaseResponse<Any>>

    /**
     * 核身 登录
     */
    @GET("open/mall/token/check")
    fun tokenCheck(@Query("token") token: String): Observable<BaseResponse<Any>>

    /**
     * 活动详情
     */
    @GET("open/mall/activity/activityDetail")
    fun getActivityDetail(@Query("id") activityId: String, @Query("userId") userId: String): Observable<BaseResponse<ActivityDetailBean>>

    /**
     * 场景化市场区域
     */
    @GET("open/merchants/market/mall/scene/marketDetailArea")
    fun marketDetailArea(@Query("id") id:String):Observable<BaseResponse<List<SceneMerchantBean>>>

    /**
     * 场景化市场/市场综合模块
     */
    @GET("open/merchants/market/mall/getSceneMarketOverviewTag")
    fun getSceneMarketOverviewTag(@Query("marketId") marketId:String):Observable<BaseResponse<SceneMarketOverviewTagBean>>

    /**
     * 场景化市场/市场综合模块/第二步商户列表
     */
    @POST("open/merchants/market/mall/getSceneMarketOverviewTagShop")
    fun getSceneMarketOverviewTagShop(@Body any: Any):Observable<BaseResponse<TagShopBean>>

    /**
     * 场景化市场商户
     */
    @POST("open/merchants/shop/mall/scene/getSceneMarketShop")
    fun getSceneMarketShop(@Body any: Any): Observable<BaseResponse<SceneMarketShop>>

    /**
     *  品牌空间的品牌列表
     */
    @POST("/open/merchants/brand/mall/getBrandFirstFormat")
    fun loadBrandSpaceSecondFormat(@Body data: Any): Observable<BaseResponse<List<BrandList>>>

    /**
     * 馆内服务
     */
    @GET("open/merchants/market/mall/facilitiesService")
    fun getFacilitiesService(@Query("marketId") marketId:String):Observable<BaseResponse<ChildServer2Bean>>

    /**
     * 房源找铺 搜索接口
     */
    @GET("market/marketSearch")
    fun marketSearch(@Query("cityName") cityName:String,
                     @Query("lat") lat:Double,
                     @Query("lng") lng:Double,
                     @Query("name") name:String):Observable<BaseResponse<List<SearchMarketBean>>>
    /**
     *
     * 会员/验证用户授权信息
     */
    @POST("/open/member/relation/mall/getAuthorization")
    fun getAuthorization(@Body openMallVipBean: OpenMallVipBean): Observable<BaseResponse<AuthorizationBean>>

    /**
     * 是否已签到
     */
    @POST("index/isSignIn")
    @FormUrlEncoded
    fun isSignIn ( @Field("userId") userId:String,
                   @Field("type") type:Int):Observable<BaseResponse<String>>
    /**
     * 签到
     */
    @POST("index/signIn")
    @FormUrlEncoded
    fun signIn( @Field("userId") userId:String):Observable<BaseResponse<SigupInfo>>

    /**
     * 品牌空间活动列表
     */
    @GET("activity/getOtherActivity")
    fun loadBrandSpaceActiList( @Query("cityName") cityName:String,
                                @Query("lat") lat:Double,
                                @Query("lng") lng:Double,
                                @Query("id") id:Long,
                                @Query("offsetPage") offsetPage:Int,
                                @Query("otherId") otherId:Long,
                                @Query("pageSize") pageSize:Int,
                                @Query("type") type:Int):Observable<BaseResponse<BrandActivityList>>
    //品牌详情 预告
    @GET("article/gradeArticle")
    fun loadBrandPrefaceList(@Query("otherId") otherId: Long,
                             @Query("type") type: Int,
                             @Query("offsetPage") offsetPage: Int):Observable<BaseResponse<List<PrefaceInfo>>>
    //品牌详情 到店
    @GET("goodsStockPromote/getAllGoodsStockPromote")
    fun loadArriveShop(@Query("brandId") brandId: Long,
                             @Query("cityName") cityName: String,
                             @Query("followType") followType: Long,
                             @Query("id") id: Long,
                             @Query("lat") lat: Double,
                             @Query("lng") lng: Double,
                             @Query("offsetPage") offsetPage: Int,
                             @Query("pageSize") pageSize: Int):Observable<BaseResponse<List<GoodsInfo>>>
    //市场详情 关注店铺
    @GET("shop/shopsList")
    fun loadMallDetailFollowShops(@Query("marketId") marketId: Long): Observable<BaseResponse<List<FollowShopInfo>>>
    /**
     * 根据品牌id查询新上商品
     */
    @POST("/open/merchants/brand/mall/getNewBrandGoodsByBrandId")
    fun loadBrandNewGoods(@Body any: Any) : Observable<BaseResponse<BrandNewGoodsInfo>>
    /**
     * 詳情店铺
     */
    @POST("/open/merchants/shop/mall/getShopByBrandId")
    fun loadBrandShopList( @Body any: Any):Observable<BaseResponse<BrandShopInfo>>


    /**
     * 品牌空间--分类格式--菜单1
     */
    @GET("/open/merchants/brand/mall/getBrandFormat")
    fun loadBrandSpaceFirstFormat():Observable<BaseResponse<List<FirstBrandFormat>>>
    /**
     * 市场列表
     */
    @POST("open/merchants/market/mall/getMarketList")
    fun loadMarketList(@Body bean: MallMarketBean): Observable<BaseResponse<NewMallBean>>

    /**
     * 查询附近市场
     */
    @POST("open/merchants/market/mall/getLatelyMarket")
    fun queryNearMarket(@Body data: Any): Observable<BaseResponse<SimpleMallInfo>>

    /**
     * 查询附近市场
     */
    @GET("market/getMarketList")
    fun getMarketList(@Query("lat") lat:Double,
                      @Query("lng") lng:Double,
                      @Query("marketName") marketName:String,
                      @Query("type") type:Int):Observable<BaseResponse<List<SearchMallBean>>>

    /**
     * 查询附近市场
     */
    @POST("open/merchants/market/mall/getLatelyMarketList")
    fun getLatelyMarketList(@Body any: Any): Observable<BaseResponse<MutableList<SceneNearMallBean>>>

    /**
     * 查询附近市场
     */
    @GET("market/getMarketList")
    fun getMarketList(@Query("cityName") cityName:String,
                      @Query("lat") lat:Double,
                      @Query("lng") lng:Double,
                      @Query("marketName") marketName:String,
                      @Query("name") name:String):Observable<BaseResponse<List<SearchMallBean>>>

    /**
     * 获取找铺列表
     */
    @POST("open/merchants/market/mall/marketSearch")
    fun getMarketSearch(@Body any: Any): Observable<BaseResponse<List<SearchMarketBean>>>

    /**
     * 首页搜索
     */
    @POST("open/merchants/market/mall/homeSearch")
    fun homeSearch(@Body any: Any): Observable<BaseResponse<List<SearchResult>>>

    /**
     * 热门搜索
     */
    @GET("/open/merchants/market/mall/hotSearch")
    fun hotSearch(): Observable<BaseResponse<List<String>>>

    /**
     * 获取找铺列表
     */
    @GET("market/marketSearch")
    fun marketSearch(@Query("marketId") marketId:String,@Query("name") name:String,@Query("type") type:Int): Observable<BaseResponse<List<SearchMarketBean>>>

    /**
     * 获取市场详情
     */
    @GET("open/mall/merchants/market/marketDetail")
    fun loadMarketDetail(@Query("id") id:String,@Query("userId") userId:String): Observable<BaseResponse<MallInfo>>

    /**
     * 获取市场详情
     */
    @GET("open/mall/merchants/market/scene/marketDetail")
    fun sceneMarketDetail(@Query("id") id:String,@Query("userId") userId:String): Observable<BaseResponse<MallDetailBean>>

    /**
     * 品牌详情
     */
    @POST("/open/mall/merchants/brand/getBrandDetail")
    fun loadBrandsDetail( @Body any: Any):Observable<BaseResponse<NewBrandDetail>>

    /**
     * 数据统计
     */
    @GET("open/mall/userMessage/mall/statistics")
    fun countStatistics():Observable<BaseResponse<Any>>

    /**
     * 获取商铺详情
     */
    @GET("/open/merchants/shop/mall/getShopsDetail")
    fun  loadShopDetailData( @Query("shopId") shopId: String?,
                             @Query("userId") userId: String?):Observable<BaseResponse<NewShopDetailBean>>

    @GET("/open/merchants/shop/mall/getShopsDetail")
    fun loadShopDetailData(@Query("shopId") shopId: Long): Observable<BaseResponse<ShopDetail>>

    /**
     * 商品楼层查询
     */
    @GET("open/merchants/market/mall/floorGuide")
    fun loadFloor(@Query("areaId") areaId:String,@Query("marketId") marketId:String):Observable<BaseResponse<FloorGuideInfo>>
    /**
     * 商品楼层总业态
     */
    @GET("open/merchants/market/mall/getFloorFormat")
    fun loadFormatByAreaIdFloorId(@Query("areaId") areaId:String?,@Query("marketFloorId") marketFloorId:String?,@Query("marketId") marketId:String?):Observable<BaseResponse<List<Format>>>

    /**
     * 城市商圈
     */
    @GET("open/mall/merchants/market/cityTradeArea")
    fun loadCityTradeArea(@Query("cityName") cityName:String):Observable<BaseResponse<List<AreaResp>>>

    /**
     * 天气
     */
    @GET("weather2d")
    fun weather2d(@Query("id") id:String):Observable<BaseResponse<String>>

    /**
     * 商品楼层查询,对应市场id,对应楼层id , 获取楼层业态id
     */
    @GET("open/merchants/shop/mall/floorGuideBus")
    fun loadFloorGuideBus(@Query("marketId") marketId:String?,
                          @Query("floorId") floorId:String?,
                          @Query("areaId") areaId:String?,
                          @Query("formatOneId") formatId:String?,
                          @Query("offsetPage") offsetPage:Int):Observable<BaseResponse<List<FloorBusinessModel>>>
    /**
     * 商品楼层查询
     */
    @POST("open/merchants/shop/mall/floorGuideBus")
    fun loadMallFormat(@Body  data:Any):Observable<BaseResponse<Goodshop>>

    /**
     * 店铺列表
     */
    @POST("open/merchants/shop/mall/getShopList")
    fun loadShopList(@Body data: ShopListBean): Observable<BaseResponse<ShopListInfo>>

    /**
     * 推荐商家
     */
    @POST("/open/merchants/shop/mall/recommended/shopsList")
    fun loadRecommendShopList( @Body data:ParamRecommendBean): Observable<BaseResponse<RecommendShopBean>>

    /**
     * 首页活动板块tag
     */
    @GET("open/merchants/activity/mall/getTagList")
    @Headers("boxlife_cache_enable:true")
    fun loadHomeActivityTabs(): Observable<BaseResponse<List<DynamicTabs>>>
    /**
     * 首页活动版块动态信息
     */
    @GET("open/merchants/activity/mall/hot/activityIndex")
    @Headers("boxlife_cache_enable:true")
    fun loadHomeActivities(): Observable<BaseResponse<List<HomeActivities>>>


    /**
     * 首页活动板块分页列表数据
     */
    @POST("open/merchants/activity/mall/activityIndex")
    fun loadTabActivities( @Body bean: Any): Observable<BaseResponse<HomeActivityTab>>
    /**
     * 新版品牌tab介绍加分页
     */
    @POST("open/merchants/activity/mall/activityIndex")
    fun loadBrandActivities( @Body bean: Any): Observable<BaseResponse<HomeActivityTab>>
    /**
     * 模板推荐列表
     */
    @POST("/open/merchants/shop/mall/template/list")
    fun loadTemplateList(@Body  data:TemplateBean): Observable<BaseResponse<MutableList<ShopTemplateBean>>>
    /**
     * 店铺分类
     */
    @GET("/open/merchants/shop/mall/getBusinessFormat")
    fun loadShopCategory():Observable<BaseResponse<List<ShopCategory>>>
    /**
     * 二级分类
     */
    @GET("/open/merchants/shop/mall/getTwoFormat")
    fun loadSecondCategory(@Query("id") formatOneId:String?):Observable<BaseResponse<List<ShopCategory>>>

    /**
     * 提醒开播
     */
    @GET("activity/activityRemind")
    fun addActiWakeup(@Query("activityId") activityId:Long):Observable<BaseResponse<Any>>

    /**
     * 取消提醒
     */
    @POST("/activity/uptopping")
    fun cancelActiWakeup(@Query("activityId") activityId:Long):Observable<BaseResponse<Any>>

    /**
     * 活动商品列表
     */
    @GET("activity/getActivityGoodsList")
    fun getActivityGoodsList(@Query("activityId") activityId: String):Observable<BaseResponse<List<MerchandiseGoods>>>

    /**
     * 首页资讯
     */
    @GET("/activity/getFlashGroupDatePage")
    fun loadFastNewsList(): Observable<BaseResponse<List<GroupNews>>>
    /**
     * 首页资讯
     */
    @POST("open/merchants/activity/mall/getFlashGroupDatePage")
    fun loadHomeNews(@Body bean: Any): Observable<BaseResponse<FlashGroupDatePageBean>>

    /**
     * 资讯列表
     */
    @POST("open/merchants/activity/mall/getInfoFlashGroupDatePage")
    fun getInfoFlashGroupDatePage(@Body bean: Any): Observable<BaseResponse<List<FlashHomePageBean>>>

    /**
     * 初始化新登录
     */
    @GET("open/mall/user/initLogin")
    fun initNewLogin(@Query("oldToken") oldToken: String,
                     @Query("type") type: Int): Observable<BaseResponse<NewLoginTokenBean>>
    /**
     * 稿件分页数据
     */
    @GET("article/gradeArticle")
    fun loadShopPreface(@Query("type") type: Int,
                         @Query("otherId") otherId: Long,
                         @Query("offsetPage") offsetPage: Int,
                         @Query("pageSize") pageSize: Int): Observable<BaseResponse<MutableList<PrefaceInfo>>>

    /**
     * 检查更新
     */
    @GET("open/mall/appVersion/getAppVersion")
    fun getAppVersion(@Query("type") type: String): Observable<BaseResponse<CheckVersionBean>>
    /**
     * banner
     */
    @GET("/activity/activityTBanner")
    @Headers("boxlife_cache_enable:true", "Content-Type: application/json", "Accept: application/json")
    fun loadBanner(@Query(value = "cityName", encoded = true) cityName: String?): Observable<BaseResponse<BannerResp>>

    /**
     * 会员状态
     */
    @GET("open/member/open/mall/isOpen")
    fun mallIsOpen( @Query("type") type:Int,@Query("businessId") businessId:String):Observable<BaseResponse<Any>>

    /**
     * 市场全能服务列表
     */
    @GET("open/merchants/marketAlmighty/mall/getMarketAlmightyList")
    fun getMarketAlmightyList( @Query("businessId") businessId:String,@Query("merType") merType:Int
                               ,@Query("location") location:String):Observable<BaseResponse<List<MarketAlmightyBean>>>

    /**
     * 会员协议
     */
    @GET("open/merchants/market/mall/members/allAgreement")
    fun membersAgreement( @Query("id") id:String,@Query("type") type:Int):Observable<BaseResponse<XieYiBean>>

    //关注接口
    @PUT("attention/userFollow")
    @FormUrlEncoded
    fun follow(
        @Field("userId") userId: String,
        @Field("type") type: Int,
        @Field("typeId") typeId: String): Observable<BaseResponse<Any>>

    //新接口关注接口
    @POST("open/member/user/follow")
    fun userFollow(@Body userFollowBean: UserFollowBean): Observable<BaseResponse<Any>>
    /**
     * 馆内服务
     */
    @GET("market/facilitiesService")
    fun loadMallServiceDevice(@Query("marketId") marketId:String?):Observable<BaseResponse<MallServiceResultModel>>
    /**
     * 市场设备列表
     */
    @POST("open/merchants/marketdevice/getMarketdeviceList")
    fun getMarketdeviceList( @Body device:GetDevicesBean):Observable<BaseResponse<DevicesList>>

}
