/*
 * Declares the Retrofit endpoints under the article, attention, userInfo and open/member paths,
 * each returning an RxJava Observable of BaseResponse that wraps the parsed payload. PrefaceRepo
 * turns this interface into a proxy and forwards its own arguments into these methods unchanged.
 * GET methods put their arguments in the URL query. PUT methods marked FormUrlEncoded send their
 * arguments as form fields in the request body. userFollow is the only method that sends a whole
 * object, as a POST body.
 */
package com.sylevan.yhmalls.module_preface.api

import com.sylevan.yhmalls.baselib.bean.SearchPrefaceBean
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.module_preface.bean.ChatBean
import com.sylevan.yhmalls.module_preface.bean.FollowAuthorBean
import com.sylevan.yhmalls.module_preface.bean.PrefaceCategoryInfo
import com.sylevan.yhmalls.module_preface.bean.PrefaceDetailInfo
import com.sylevan.yhmalls.module_preface.bean.PrefaceHotTag
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo
import com.sylevan.yhmalls.module_preface.bean.UnhandleMsgTag

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations, so a method's path and parameter
 * annotations are the whole request definition, and nothing is sent until the returned Observable
 * is subscribed. Numeric arguments such as Long ids, Int pages and Double coordinates are written
 * into the request in their default string form. A nullable Query such as pageSize in
 * loadArticleCategoryList is left out of the URL when it is null. The two articleSearch overloads
 * hit the same path and differ only in which query keys they send, so the Kotlin argument types
 * decide which set goes out.
 */
interface PrefaceApiService {

    /**
     * 获取未读消息数量
     */
    @GET("article/articleUnreadInfo")
    fun articleUnreadInfo(): Observable<BaseResponse<UnhandleMsgTag>>

    /**
     * 加载文章类型Tag
     */
    @GET("article/articletype")
    fun loadPrefaceCategory(): Observable<BaseResponse<List<PrefaceCategoryInfo>>>

    /**
     * 加载热门文章Tag
     *
     * @param offsetPage 当前页
     * @param pageSize 页面大小
     */
    @GET("article/articletalk")
    fun prefaceHotTag(
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<PrefaceHotTag>>>

    /**
     * 获取热门文章列表
     *
     * @param talkId 标签id
     * @param typeId 类型id 0：全部文章
     * @param offsetPage 当前页
     * @param pageSize 页面大小
     */
    @GET("article/articleTypeList")
    fun loadArticleCategoryList(
        @Query("talkId") talkId: Long,
        @Query("typeId") typeId: Long,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: String?
    ): Observable<BaseResponse<List<PrefaceInfo>>>

    /**
     * 加载文章详情
     *
     * @param articleId 文章id
     * @param userId 用户id
     */
    @GET("article/articleDetail")
    fun loadPrefaceDetail(
        @Query("articleId") articleId: Long,
        @Query("userId") userId: String
    ): Observable<BaseResponse<PrefaceDetailInfo>>

    /**
     * 加载文章评论列表
     *
     * @param offsetPage 当前页
     * @param pageSize 页面大小
     */
    @GET("article/getArticleReviewList")
    fun loadArticleReviewList(
        @Query("id") id: Long,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<ChatBean>>>

    /**
     * 获取收藏的文章
     */
    @GET("article/getCollectArticle")
    fun getCollectArticle(
        @Query("cityName") cityName: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<PrefaceInfo>>>

    /**
     * 文章浏览历史
     */
    @GET("article/articleBrowsesHistory")
    fun articleBrowsesHistory(
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("startTime") startTime: Long
    ): Observable<BaseResponse<List<PrefaceInfo>>>

    /**
     * 用户主页
     */
    @GET("article/authorDetail")
    fun authorDetail(
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("authorId") authorId: String
    ): Observable<BaseResponse<List<PrefaceInfo>>>

    /**
     * 获取用户关注综合数据
     */
    @GET("article/getMyEdgeList")
    fun getMyEdgeList(
        @Query("offsetPage") offsetPage: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<List<FollowAuthorBean>>>

    /**
     * 文章搜索接口
     *
     * name：关键词
     */
    @GET("article/articleSearch")
    fun articleSearch(
        @Query("name") name: String,
        @Query("type") type: Int
    ): Observable<BaseResponse<List<SearchPrefaceBean>>>

    /**
     * 文章搜索接口
     *
     * name：关键词
     */
    @GET("article/articleSearch")
    fun articleSearch(
        @Query("cityName") cityName: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("name") name: String
    ): Observable<BaseResponse<List<SearchPrefaceBean>>>

    /**
     * 文章收藏
     *
     * typeId：文章id/评论id
     * type：1：收藏文章 2：收藏评论
     */
    @FormUrlEncoded
    @PUT("attention/userFollow")
    fun collectPreface(
        @Field("userId") userId: String,
        @Field("typeId") typeId: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    /**
     * 文章取消收藏
     *
     * typeId：文章id/评论id
     * type：1：收藏文章 2：收藏评论
     */
    @FormUrlEncoded
    @PUT("attention/cancelUserFollow")
    fun cancelCollectPreface(
        @Field("userId") userId: String,
        @Field("typeId") typeId: String,
        @Field("type") type: String
    ): Observable<BaseResponse<Any>>

    /**
     * 关注作者
     */
    @FormUrlEncoded
    @PUT("attention/cancelUserFollow")
    fun followAuthor(
        @Field("userId") userId: String,
        @Field("typeId") typeId: String,
        @Field("type") type: Int
    ): Observable<BaseResponse<Any>>

    /**
     * 文章评论点赞
     */
    @FormUrlEncoded
    @PUT("attention/userLikes")
    fun userLike(
        @Field("userId") userId: String,
        @Field("typeId") typeId: String,
        @Field("type") type: Int
    ): Observable<BaseResponse<Any>>

    /**
     * 文章点赞取消
     */
    @FormUrlEncoded
    @PUT("attention/cancelUserLikes")
    fun cancelUserLike(
        @Field("userId") userId: String,
        @Field("typeId") typeId: String,
        @Field("type") type: Int
    ): Observable<BaseResponse<Any>>

    /**
     * 发布评论
     *
     * 被评论人id review articleId
     */
    @FormUrlEncoded
    @PUT("userInfo/userComment")
    fun userComment(
        @Field("articleId") articleId: String,
        @Field("review") review: String,
        @Field("uid") uid: String
    ): Observable<BaseResponse<ChatBean>>

    /**
     * 用户关注
     */
    @POST("open/member/user/follow")
    fun userFollow(@Body userFollowBean: UserFollowBean): Observable<BaseResponse<Any>>
}
