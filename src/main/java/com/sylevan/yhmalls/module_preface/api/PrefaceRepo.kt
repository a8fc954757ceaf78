/*
 * Forwards each call unchanged to PrefaceApiService and returns the resulting Observable, so
 * callers subscribe to receive the BaseResponse. Every method except userFollow builds the service
 * from HttpClient.retrofit. userFollow builds it from HttpClient.retrofitNew, so its request uses
 * whatever base URL and settings that second instance carries. The repository keeps no state
 * between calls and requires no order among its methods.
 */
package com.sylevan.yhmalls.module_preface.api

import com.sylevan.yhmalls.baselib.bean.SearchPrefaceBean
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.BaseRepo
import com.sylevan.yhmalls.baselib.data.http.HttpClient
import com.sylevan.yhmalls.module_preface.bean.ChatBean
import com.sylevan.yhmalls.module_preface.bean.FollowAuthorBean
import com.sylevan.yhmalls.module_preface.bean.PrefaceCategoryInfo
import com.sylevan.yhmalls.module_preface.bean.PrefaceDetailInfo
import com.sylevan.yhmalls.module_preface.bean.PrefaceHotTag
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo
import com.sylevan.yhmalls.module_preface.bean.UnhandleMsgTag

import io.reactivex.Observable

/**
 * Singleton with no fields and no caching, so two calls with the same arguments give two separate
 * Observables, and two requests once both are subscribed.
 */
object PrefaceRepo : BaseRepo {

    /**
     * 获取未读消息数量
     */
    fun loadUnhandleMsgCount():Observable<BaseResponse<UnhandleMsgTag>>{
        // A fresh service proxy is created from the shared Retrofit instance on every call, here
        // and in each method below.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .articleUnreadInfo()
    }

    /**
     * 加载文章类型Tag
     */
    fun loadPrefaceCategory(): Observable<BaseResponse<List<PrefaceCategoryInfo>>> {
        // Takes no arguments, so this request carries no paging query parameters.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .loadPrefaceCategory()
    }

    /**
     * 加载热门文章Tag
     *
     * @param offsetPage 当前页
     * @param pageSize 页面大小
     */
    fun prefaceHotTag(
        offsetPage: Int,
        pageSize: Int
    ): Observable<BaseResponse<List<PrefaceHotTag>>> {
        // offsetPage and pageSize are sent exactly as given, with no check here for zero or
        // negative values.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .prefaceHotTag(offsetPage, pageSize)
    }

    /**
     * 获取热门文章列表
     *
     * @param talkId 标签id
     * @param typeId 类型id 0：全部文章
     * @param offsetPage 当前页
     * @param pageSize 页面大小
     */
    fun loadArticleCategoryList(
        talkId: Long,
        typeId: Long,
        offsetPage: Int,
        pageSize: String?
    ): Observable<BaseResponse<List<PrefaceInfo>>> {
        // pageSize is a nullable String; when it is null Retrofit drops that query key, while
        // talkId and typeId are always sent.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .loadArticleCategoryList(talkId, typeId, offsetPage, pageSize)
    }

    /**
     * 加载文章详情
     *
     * @param articleId 文章id
     * @param userId 用户id
     */
    fun loadPrefaceDetail(
        articleId: Long,
        userId: String
    ): Observable<BaseResponse<PrefaceDetailInfo>> {
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .loadPrefaceDetail(articleId, userId)
    }

    /**
     * 文章收藏
     *
     * typeId：文章id/评论id
     * type：1：收藏文章 2：收藏评论
     */
    fun collectPreface(userId: String, typeId: String, type: String): Observable<BaseResponse<Any>> {
        // type is a String here, so a caller passes "1" for an article or "2" for a comment, and
        // it is form-encoded into the PUT body.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .collectPreface(userId, typeId, type)
    }

    /**
     * 文章取消收藏
     *
     * typeId：文章id/评论id
     * type：1：收藏文章 2：收藏评论
     */
    fun cancelCollectPreface(
        userId: String,
        typeId: String,
        type: String
    ): Observable<BaseResponse<Any>> {
        // Sends the same three form fields as collectPreface, but to attention/cancelUserFollow.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .cancelCollectPreface(userId,typeId,type)
    }

    /**
     * 文章评论点赞
     */
    fun userLike(
        userId: String,
        typeId: String,
        type: Int
    ): Observable<BaseResponse<Any>> {
        // Unlike collect, type is an Int here, and Retrofit writes it as text when form-encoding
        // it.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .userLike(userId,typeId,type)
    }

    /**
     * 文章点赞取消
     */
    fun cancelUserLike(
        userId: String,
        typeId: String,
        type: Int
    ): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .cancelUserLike(userId,typeId,type)
    }

    /**
     * 加载文章评论列表
     *
     * @param offsetPage 当前页
     * @param pageSize 页面大小
     */
    fun loadArticleReviewList(
        id: Long,
        offsetPage: Int,
        pageSize: Int
    ): Observable<BaseResponse<List<ChatBean>>> {
        // The article id is sent under the query key id, next to the page arguments.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .loadArticleReviewList(id, offsetPage, pageSize)
    }

    /**
     * 获取收藏的文章
     */
    fun getCollectArticle(
        cityName: String,
        lat: Double,
        lng: Double,
        offsetPage: Int,
        pageSize: Int
    ): Observable<BaseResponse<List<PrefaceInfo>>> {
        // City name and coordinates are sent alongside paging, with lat and lng written as Doubles
        // in their default string form.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .getCollectArticle(cityName, lat, lng, offsetPage, pageSize)
    }

    /**
     * 文章浏览历史
     */
    fun articleBrowsesHistory(
        offsetPage: Int,
        pageSize: Int,
        startTime: Long
    ): Observable<BaseResponse<List<PrefaceInfo>>> {
        // startTime is a Long passed through as a query value after the page arguments.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .articleBrowsesHistory(offsetPage, pageSize, startTime)
    }

    /**
     * 用户主页
     */
    fun authorDetail(
        offsetPage: Int,
        pageSize: Int,
        authorId: String
    ): Observable<BaseResponse<List<PrefaceInfo>>> {
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .authorDetail(offsetPage, pageSize, authorId)
    }

    /**
     * 获取用户关注综合数据
     */
    fun getMyEdgeList(
        offsetPage: Int,
        pageSize: Int
    ): Observable<BaseResponse<List<FollowAuthorBean>>> {
        // Only paging is sent, and the list is typed as FollowAuthorBean rather than PrefaceInfo.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .getMyEdgeList(offsetPage, pageSize)
    }

    /**
     * 文章搜索接口
     *
     * name：关键词
     */
    fun articleSearch(
        cityName: String,
        lat: Double,
        lng: Double,
        name: String
    ):
            Observable<BaseResponse<List<SearchPrefaceBean>>> {
        // Four arguments select the interface's location-aware articleSearch, which sends city,
        // coordinates and keyword to the same path as the two-argument version.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .articleSearch(cityName, lat, lng, name)
    }

    /**
     * 文章搜索接口
     *
     * name：关键词
     */
    fun articleSearch(
        name: String, type: Int
    ): Observable<BaseResponse<List<SearchPrefaceBean>>> {
        // The arguments (name, type) select the interface overload that sends only the keyword and
        // type.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .articleSearch(name, type)
    }

    /**
     * 发布评论
     *
     * 被评论人id review articleId
     */
    fun userComment(
        articleId: String,
        review: String,
        uid: String
    ): Observable<BaseResponse<ChatBean>> {
        // All three values are Strings sent as form fields, and the response is parsed as a single
        // ChatBean.
        return HttpClient.retrofit.create(PrefaceApiService::class.java)
            .userComment(articleId, review, uid)
    }

    /**
     * 用户关注
     */
    fun userFollow(userFollowBean: UserFollowBean): Observable<BaseResponse<Any>> {
        // Uses retrofitNew rather than retrofit, and sends userFollowBean as the serialized body
        // of a POST instead of as form fields.
        return HttpClient.retrofitNew.create(PrefaceApiService::class.java)
            .userFollow(userFollowBean)
    }
}
