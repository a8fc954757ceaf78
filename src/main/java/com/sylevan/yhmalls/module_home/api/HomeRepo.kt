/*
 * Wraps the module's remote calls. Each method obtains a HomeApiService proxy from one of three
 * Retrofit instances held by HttpClient (retrofit, retrofitNew or retrofitWeather) and returns
 * that service's Observable of BaseResponse without transforming it. Arguments are forwarded in
 * order, except where a method fills some of them with fixed values. No state is kept between
 * calls, and no scheduler or error handling is applied here, so subscription, threading and
 * unwrapping BaseResponse are left to callers.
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
import com.sylevan.yhmalls.baselib.data.http.BaseRepo
import com.sylevan.yhmalls.baselib.data.http.HttpClient
import com.sylevan.yhmalls.module_home.bean.ActivityDetailBean
import com.sylevan.yhmalls.module_home.bean.AreaResp
import com.sylevan.yhmalls.module_home.bean.BannerResp
import com.sylevan.yhmalls.module_home.bean.BrandActivityList
import com.sylevan.yhmalls.module_home.bean.BrandList
import com.sylevan.yhmalls.module_home.bean.BrandNewGoodsInfo
import com.sylevan.yhmalls.module_home.bean.BrandNewGoodsParams
import com.sylevan.yhmalls.module_home.bean.BrandShopInfo
import com.sylevan.yhmalls.module_home.bean.CheckVersionBean
import com.sylevan.yhmalls.module_home.bean.FirstBrandFormat
import com.sylevan.yhmalls.module_home.bean.FlashGroupDatePageBean
import com.sylevan.yhmalls.module_home.bean.FlashHomePageBean
import com.sylevan.yhmalls.module_home.bean.FloorBusinessModel
import com.sylevan.yhmalls.module_home.bean.FloorGuideInfo
import com.sylevan.yhmalls.module_home.bean.Format
import com.sylevan.yhmalls.module_home.bean.GetBrandDetailParams
import com.sylevan.yhmalls.module_home.bean.GetBrandShopParams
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
import com.sylevan.yhmalls.module_home.bean.SecondFormatParams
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

/**
 * A stateless singleton that implements BaseRepo. It keeps no service field and calls create on
 * every request, so the Retrofit instance named in each method is the only thing that decides
 * where that request is sent. The base URL and client configuration belong to the Retrofit
 * instance, so moving a method from retrofit to retrofitNew changes where its path resolves.
 */
object HomeRepo:BaseRepo {

    /**检测是否签到**/
    fun isSignIn(userId: String,type:Int): Observable<BaseResponse<String>> {
        // Goes through the older retrofit client. userId and type are passed unchanged, and the
        // result is a raw String that callers must interpret.
        return HttpClient.retrofit.create(HomeApiService::class.java).isSignIn(userId,type)
    }
    /**签到**/
    fun signIn(userId: String): Observable<BaseResponse<SigupInfo>> {
        return HttpClient.retrofit.create(HomeApiService::class.java).signIn(userId)
    }

    /**
     * 广告-轮播图-借口
     * city 城市名
     */
    fun loadBanner(city: String?): Observable<BaseResponse<BannerResp>> {
        // city may be null and is handed to the service as is. How a null is encoded depends on
        // the HomeApiService declaration.
        return HttpClient.retrofit.create(HomeApiService::class.java).loadBanner(city)
    }

    /**
     * This zero-argument overload calls the same service method as the three-argument one below.
     * It fills businessId, merType and location with fixed constants, so changing those constants
     * changes every caller that uses this form.
     */
    fun getMarketAlmightyList(): Observable<BaseResponse<List<MarketAlmightyBean>>> {
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getMarketAlmightyList("",600,"200")
    }

    /**
     * Kotlin picks this overload whenever all three arguments are supplied. Note that merType is
     * an Int while location is a String here.
     */
    fun getMarketAlmightyList(businessId: String, merType: Int, location: String): Observable<BaseResponse<List<MarketAlmightyBean>>> {
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getMarketAlmightyList(businessId, merType,location)
    }

    /**
     * 获取版本更新信息
     */
    fun getAppVersion(type:String): Observable<BaseResponse<CheckVersionBean>> {
        // The type string goes straight to the service. Callers read CheckVersionBean from the
        // response to decide about updates.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getAppVersion(type)
    }

    /**
     * 资讯资讯快讯和资讯列表合并
     */
    fun loadHomeNews(any: Any): Observable<BaseResponse<FlashGroupDatePageBean>> {
        // Accepts any object as the request. The compiler checks nothing about its fields, so the
        // caller must build whatever shape the service expects.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadHomeNews(any)
    }
    /**
     * 快讯分页
     */
    fun getInfoFlashGroupDatePage(bean: Any): Observable<BaseResponse<List<FlashHomePageBean>>> {
        // Same untyped-request pattern as loadHomeNews. Here the response is a list of
        // FlashHomePageBean rather than one FlashGroupDatePageBean.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getInfoFlashGroupDatePage(bean)
    }
    /**广告-首页权益列表**/
    fun loadHomeActivities(): Observable<BaseResponse<List<HomeActivities>>> {
        // Takes no parameters, so the server alone decides which entries come back.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadHomeActivities()
    }
    /**广告-动态标签列表**/
    fun loadHomeActivityTabs(): Observable<BaseResponse<List<DynamicTabs>>> {
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadHomeActivityTabs()
    }
    /**
     * Shares its request and response types with loadBrandActivities further down, but calls a
     * different service method. Swapping the two compiles without error yet hits the other
     * endpoint.
     */
    fun loadTabActivities(homeRequestActivityBean: Any): Observable<BaseResponse<HomeActivityTab>> {
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadTabActivities(homeRequestActivityBean)
    }
    //===========================首页部分=========================================


    //==========================商业购部分=============================
    /**
     * 获取城市下的商圈列表
     * @param cityName   cityName 城市名
     */
    fun loadCityTradeArea(cityName: String): Observable<BaseResponse<List<AreaResp>>> {
        // Only cityName is sent, and the trade areas arrive as a list of AreaResp.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadCityTradeArea(cityName)
    }

    //商业购分页列表
    fun loadMarketList(bean: MallMarketBean): Observable<BaseResponse<NewMallBean>> {
        // The whole MallMarketBean is forwarded as one request object, including any paging fields
        // it carries, and the page comes back as NewMallBean.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadMarketList(bean)
    }
    //场景式获取商业圈详情
    fun loadMarketDetail(marketId:String,userId:String):Observable<BaseResponse<MallInfo>>{
        // marketId and userId are both Strings, so passing them in the wrong order still compiles.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadMarketDetail(marketId,userId)
    }
    //商业圈是否开启
    fun mallIsOpen(type:Int,marketId: String): Observable<BaseResponse<Any>> {
        // type comes before marketId. The payload is typed Any, so callers must cast or ignore it.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).mallIsOpen(type, marketId)
    }
    fun loadMallFormat(data: Any): Observable<BaseResponse<Goodshop>> {
        // Untyped request, and the response is a single Goodshop.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadMallFormat(data)
    }
    /**
     * 场景式获取商业体详情里面的商户嘉宾
     * @param marketId
     */
    fun loadMallDetailFollowShops(marketId:Long):Observable<BaseResponse<List<FollowShopInfo>>>{
        // Unlike most market calls, which take a String id, this one takes marketId as a Long and
        // uses the older retrofit client.
        return HttpClient.retrofit.create(HomeApiService::class.java).loadMallDetailFollowShops(marketId)
    }
    //===================品牌空间模块======================================
    //品牌详情
    fun loadBrandsDetail(getBrandDetailParams: GetBrandDetailParams):Observable<BaseResponse<NewBrandDetail>>{
        // The params object is forwarded unchanged to the retrofitNew endpoint.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadBrandsDetail(getBrandDetailParams)
    }
    /**
     * 品牌空间一级分类
     */
    fun loadBrandSpaceFirstFormat(): Observable<BaseResponse<List<FirstBrandFormat>>> {
        // No arguments. The result is the list of first-level categories.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadBrandSpaceFirstFormat()
    }
    /**
     * 品牌空间二级分类
     */
    fun loadBrandSpaceSecondFormat(secondFormatParams:SecondFormatParams): Observable<BaseResponse<List<BrandList>>> {
        // The SecondFormatParams object decides which second-level entries are returned, and they
        // come back as a list of BrandList.
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .loadBrandSpaceSecondFormat(secondFormatParams)
    }

    /**
     * Eight positional arguments pass through in the same order. brandId, followType and id are
     * all Longs, and lat and lng are both Doubles, so a swap between them compiles silently.
     * Paging is controlled by offsetPage and pageSize.
     */
    fun loadArriveShop(
        brandId: Long,
        cityName: String,
        followType: Long,
        id: Long,
        lat: Double,
        lng: Double,
        offsetPage: Int,
        pageSize: Int
    ):Observable<BaseResponse<List<GoodsInfo>>>{
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .loadArriveShop( brandId,
                cityName,
                followType,
                id,
                lat,
                lng,
                offsetPage,
                pageSize)

    }
    /**
     * 品牌全部商品列表
     */
    fun loadBrandNewGoods(brandNewGoodsParams:BrandNewGoodsParams): Observable<BaseResponse<BrandNewGoodsInfo>>{
        // The whole params object goes to retrofitNew, and the result is a single
        // BrandNewGoodsInfo.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadBrandNewGoods(brandNewGoodsParams)
    }
    /**
     * 品牌空间——活动列表
     */
    fun loadBrandSpaceActiList(
        cityName: String,
        lat: Double,
        lng: Double,
        id: Long,
        offsetPage: Int,
        otherId: Long,
        pageSize: Int,
        type:Int
    ):Observable<BaseResponse<BrandActivityList>>{
        // Argument order differs from loadArriveShop: cityName comes first and type comes last. id
        // and otherId are both Longs, so keep them in their positions.
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .loadBrandSpaceActiList(cityName,
                lat,
                lng,
                id,
                offsetPage,
                otherId,
                pageSize,
            type)

    }
    fun loadBrandActivities(homeRequestActivityBean: Any):Observable<BaseResponse<HomeActivityTab>>{
        // Returns the same HomeActivityTab type as loadTabActivities, but targets a different
        // service method.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadBrandActivities(homeRequestActivityBean)
    }

    /**
     * 店铺稿件分页，每页10条；type 2 is a shop, as brands are 3 in loadBrandPrefaceList.
     */
    fun loadShopPreface(otherId: Long, offsetPage: Int): Observable<BaseResponse<MutableList<PrefaceInfo>>> {
        // Sends the constants 2 and 10 around the caller's otherId and offsetPage, so every page
        // asks for 10 items. The result is a MutableList, so callers can append later pages
        // without copying.
        return HttpClient.retrofit.create(HomeApiService::class.java).loadShopPreface(2, otherId, offsetPage, 10)
    }

    fun loadBrandPrefaceList(
        otherId: Long,
        type: Int,
        offsetPage: Int
    ):Observable<BaseResponse<List<PrefaceInfo>>>{
        // Here the caller supplies type and no page size is passed. The result is a read-only
        // List, unlike loadShopPreface.
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .loadBrandPrefaceList(otherId,
                type,
                offsetPage)

    }

    /**
     * 品牌详情中店铺列表
     */
    fun loadBrandShopList(getBrandShopParams:GetBrandShopParams): Observable<BaseResponse<BrandShopInfo>>{
        // Shop listing for a brand. Filtering and paging travel inside GetBrandShopParams.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadBrandShopList(getBrandShopParams)
    }
    //品牌空间模块======================================
    /**
     * 首页资讯快讯列表
     * @return
     */
    fun loadFastNewsList(): Observable<BaseResponse<List<GroupNews>>> {
        // Uses the older retrofit client and takes no arguments. The result is a list of
        // GroupNews.
        return HttpClient.retrofit.create(HomeApiService::class.java).loadFastNewsList()
    }
    //到店办事模块==================================
    fun loadShopCategory(): Observable<BaseResponse<List<ShopCategory>>> {
        // Top-level categories come with no filter applied.
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .loadShopCategory()
    }
    //到店办事模块==================================
    fun loadSecondCategory(formatOneId: String?): Observable<BaseResponse<List<ShopCategory>>> {
        // formatOneId may be null and is forwarded unchanged. It is expected to come from a
        // category returned by loadShopCategory.
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .loadSecondCategory(formatOneId)
    }

    //到店办事
    fun loadShopList(data: ShopListBean): Observable<BaseResponse<ShopListInfo>> {
        // The ShopListBean carries all filters and paging, and the result is a ShopListInfo.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadShopList(data)
    }
    //到店办事
    fun loadShopDetailData(shopsId:String?, userId:String?): Observable<BaseResponse<NewShopDetailBean>> {
        // This overload takes nullable String ids and returns NewShopDetailBean.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadShopDetailData(shopsId,userId)
    }
    /**
     * Passing a Long selects this overload instead, which calls a different service method and
     * returns ShopDetail rather than NewShopDetailBean.
     */
    fun loadShopDetailData(shopId: Long): Observable<BaseResponse<ShopDetail>> {
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadShopDetailData(shopId)
    }
    //获取模板
    fun loadShopTemplate(templateBean: TemplateBean): Observable<BaseResponse<MutableList<ShopTemplateBean>>> {
        // The service method is named loadTemplateList, not loadShopTemplate, so search under that
        // name in HomeApiService.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadTemplateList(templateBean)
    }
    //推荐商户
    fun loadRecommendShopList(data: ParamRecommendBean): Observable<BaseResponse<RecommendShopBean>> {
        // The request type is ParamRecommendBean, and the response is a single RecommendShopBean.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadRecommendShopList(data)
    }

    /**
     * 关注
     * @param userId
     * @param type
     * @param typeId
     */
    fun follow(userId: String, type: Int, typeId: String): Observable<BaseResponse<Any>> {
        // follow and cancelFollow take the same userId, type and typeId triple on the older
        // client, so callers can reuse one set of arguments to toggle. userFollow below is a
        // separate retrofitNew call that takes a bean instead.
        return HttpClient.retrofit.create(HomeApiService::class.java).follow(userId, type, typeId)
    }



    /**
     * 取消关注
     * @param userId
     * @param type
     * @param typeId
     */
    fun cancelFollow(userId: String, type: Int, typeId: String): Observable<BaseResponse<Any>> {
        // Mirror of follow. Arguments must match the earlier follow call for the same target.
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .cancelFollow(userId, type, typeId)
    }

    //    楼层，地图导览
    //加载楼层
    fun loadFloor(areaId:String,marketId: String): Observable<BaseResponse<FloorGuideInfo>> {
        // areaId comes before marketId, and both are non-null Strings.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).loadFloor(areaId,marketId)
    }
    //根据楼层获取业态
    fun loadFormatByAreaIdFloorId(
        areaId:String,
        floorId: String?,
        marketId: String?
    ): Observable<BaseResponse<List<Format>>> {
        // Only areaId is required. floorId and marketId may be null and pass through unchanged.
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .loadFormatByAreaIdFloorId(areaId,floorId,marketId)
    }
    //加载地图商户列表
    fun loadFloorGuideBus(
        marketId: String?,
        floorId: String?,
        areaId: String?,
        formatId: String?,
        offsetPage: Int
    ): Observable<BaseResponse<List<FloorBusinessModel>>> {
        // The order here is marketId, floorId, areaId, formatId, which differs from
        // loadFormatByAreaIdFloorId. All four are nullable Strings, so a misordered call still
        // compiles.
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .loadFloorGuideBus(marketId,floorId,areaId,formatId,offsetPage)
    }

//    商铺下的设备接口
    fun loadMallServiceDevice(marketId:String?): Observable<BaseResponse<MallServiceResultModel>> {
        // Older client with a nullable marketId, which is passed through unchanged.
        return HttpClient.retrofit.create(HomeApiService::class.java).loadMallServiceDevice(marketId)
    }
    fun getActivityDetail(activityId: String,userId:String): Observable<BaseResponse<ActivityDetailBean>> {
        // activityId is a String here, while addActiWakeup takes it as a Long, so callers may need
        // to convert between them.
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .getActivityDetail(activityId,userId)
    }
    fun getActivityGoodsDetail(activityGoodsId:Long): Observable<BaseResponse<Any>> {
        // The payload is typed Any, so callers must cast it themselves.
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .getActivityGoodsDetail(activityGoodsId)
    }
    fun getActivityGoodsList(activityId: String): Observable<BaseResponse<List<MerchandiseGoods>>> {
        // The activity id is a String, and the goods come back as a list of MerchandiseGoods.
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .getActivityGoodsList(activityId)
    }
    /**活动提醒**/
    fun addActiWakeup(activityId: Long): Observable<BaseResponse<Any>> {
        // Older client with a Long id, and the payload is ignored as Any.
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .addActiWakeup(activityId)
    }

    /**
     * 查询附近商圈
     */
    fun queryNearMarket(data: Any): Observable<BaseResponse<SimpleMallInfo>> {
        // Untyped request, and only a single SimpleMallInfo is returned, not a list.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).queryNearMarket(data)
    }

    fun addMemberRelation(openMallVipBean: OpenMallVipBean): Observable<BaseResponse<Any>> {
        // Shares the OpenMallVipBean request type with getAuthorization. This one returns only an
        // untyped payload.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).addMemberRelation(openMallVipBean)
    }

    /**
     * 商圈推广员验证
     */
    fun getAuthorization(openMallVipBean: OpenMallVipBean): Observable<BaseResponse<AuthorizationBean>> {
        // Same request type as addMemberRelation, but the response is an AuthorizationBean.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getAuthorization(openMallVipBean)
    }
    /**
     * 热门搜索
     */
    fun hotSearch(): Observable<BaseResponse<List<String>>> {
        // Returns plain strings, and no parameters are sent.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).hotSearch()
    }
    /**
     * 首页模糊查询
     */
    fun homeSearch(any: Any): Observable<BaseResponse<List<SearchResult>>> {
        // Untyped query object, and the result is a list of SearchResult.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).homeSearch(any)
    }
    /**
     * 商圈列表
     * @param lat
     * @param lng
     * @param marketName
     * @param type
     */
    fun getMarketList(
        lat: Double,
        lng: Double,
        marketName: String,
        type: Int
    ): Observable<BaseResponse<List<SearchMallBean>>> {
        // lat and lng are both Doubles, so their order matters. marketName and type are forwarded
        // unchanged.
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .getMarketList(lat, lng, marketName, type)
    }

    fun marketSearch(
        cityName: String,
        lat: Double,
        lng: Double,
        name: String
    ): Observable<BaseResponse<List<SearchMarketBean>>> {
        // This four-argument marketSearch and the three-argument overload below both use the older
        // client and return SearchMarketBean lists. Kotlin chooses between them by argument count
        // and types.
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .marketSearch(cityName, lat, lng, name)
    }
    /**
     * 商圈下商铺列表
     * @param any
     */
    fun getMarketSearch(any: Any): Observable<BaseResponse<List<SearchMarketBean>>> {
        // Returns the same SearchMarketBean list as marketSearch, but goes through retrofitNew
        // with an untyped request.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getMarketSearch(any)
    }

    fun marketSearch(
        marketId: String,
        name: String,
        type: Int
    ): Observable<BaseResponse<List<SearchMarketBean>>> {
        // The three-argument overload, which searches inside one market by marketId, name and
        // type.
        return HttpClient.retrofit.create(HomeApiService::class.java)
            .marketSearch(marketId, name,type)
    }
    //首页天气接口
    fun weather2d(id: String): Observable<BaseResponse<String>> {
        // The only call on retrofitWeather. The body arrives as a raw String, which callers must
        // parse.
        return HttpClient.retrofitWeather.create(HomeApiService::class.java)
            .weather2d(id)
    }

    /**
     * 新登录接口
     */
    fun initNewLogin(oldToken: String): Observable<BaseResponse<NewLoginTokenBean>> {
        // Exchanges oldToken for a NewLoginTokenBean. It always appends the constant 2 as the
        // second argument, which callers cannot override.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).initNewLogin(oldToken,2)
    }
    /**
     * 用户关注
     */
    fun userFollow(userFollowBean: UserFollowBean): Observable<BaseResponse<Any>> {
        // Bean-based counterpart to follow, sent through retrofitNew.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).userFollow(userFollowBean)
    }
    /**
     * 获取设备
     */
    fun getMarketdeviceList(device: GetDevicesBean): Observable<BaseResponse<DevicesList>> {
        // The GetDevicesBean carries the query, and the result is a DevicesList.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getMarketdeviceList(device)
    }
    /**
     * 统计回流
     */
    fun countStatistics(): Observable<BaseResponse<Any>> {
        // A call with no parameters whose payload is typed Any.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).countStatistics()
    }
    /**
     * 协议列表
     */
    fun membersAgreement( id: String, type: Int): Observable<BaseResponse<XieYiBean>> {
        // id and type are forwarded unchanged, and the response is a single XieYiBean.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).membersAgreement(id, type)
    }
    //======================首页-综合体新接口============================
    /**
     * 商圈详情
     */
    fun sceneMarketDetail(id: String, userId: String): Observable<BaseResponse<MallDetailBean>> {
        // Takes id and userId as Strings, and returns a MallDetailBean rather than the MallInfo
        // that loadMarketDetail returns.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).sceneMarketDetail(id, userId)
    }
    /**
     * 附近商圈列表
     */
    fun getLatelyMarketList(any: Any): Observable<BaseResponse<MutableList<SceneNearMallBean>>> {
        // Returns a MutableList, so callers can merge pages into the result.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getLatelyMarketList(any)
    }
    /**
     * 区域详情
     */
    fun marketDetailArea(id: String): Observable<BaseResponse<List<SceneMerchantBean>>> {
        // Only the id is sent, and the response is a list of SceneMerchantBean.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).marketDetailArea(id)
    }
    fun getSceneMarketShop(any: Any): Observable<BaseResponse<SceneMarketShop>> {
        // Untyped request, and the response is a single SceneMarketShop.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getSceneMarketShop(any)
    }
    fun getSceneMarketOverviewTag(marketId: String): Observable<BaseResponse<SceneMarketOverviewTagBean>> {
        // The tags fetched here come back as a SceneMarketOverviewTagBean.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getSceneMarketOverviewTag(marketId)
    }
    fun getSceneMarketOverviewTagShop(any: Any): Observable<BaseResponse<TagShopBean>> {
        // Untyped request, and the response is a TagShopBean for the shops under a tag.
        return HttpClient.retrofitNew.create(HomeApiService::class.java).getSceneMarketOverviewTagShop(any)
    }
    fun getFacilitiesService(
        marketId: String
    ): Observable<BaseResponse<ChildServer2Bean>> {
        // marketId is the only argument, and the response is a ChildServer2Bean.
        return HttpClient.retrofitNew.create(HomeApiService::class.java)
            .getFacilitiesService(marketId)
    }

}
