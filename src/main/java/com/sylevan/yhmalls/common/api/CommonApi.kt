/*
 * Declares the Retrofit endpoints for login, registration, password changes, user messages and
 * notices, feature switches and WeChat OAuth. Every method returns an RxJava Observable of
 * BaseResponse, which sends its request when it is subscribed. CommonRepo builds these proxies and
 * picks the HTTP client for each method. Retrofit resolves paths that start with a slash from the
 * host root and drops any path in the client's base URL; it appends the other paths to the base
 * URL. Several methods reach the same endpoint with different arguments, so the server sees only
 * the query or body that each one fills.
 */
package com.sylevan.yhmalls.common.api

import com.sylevan.yhmalls.baselib.bean.EditPwd
import com.sylevan.yhmalls.baselib.bean.NewLoginTokenBean
import com.sylevan.yhmalls.baselib.bean.RequestUserBean
import com.sylevan.yhmalls.baselib.bean.ThirdLoginBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.WeChatUserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.common.bean.CountMsgBean
import com.sylevan.yhmalls.common.bean.DelGroupMsgBean
import com.sylevan.yhmalls.common.bean.MsgIsTipBean
import com.sylevan.yhmalls.common.bean.MsgItemInfo
import com.sylevan.yhmalls.common.bean.MsgList
import com.sylevan.yhmalls.common.bean.OpenIdBean
import com.sylevan.yhmalls.common.bean.ServiceMessageResult
import com.sylevan.yhmalls.common.bean.SwitchBean
import com.sylevan.yhmalls.common.bean.SysMsgBean
import com.sylevan.yhmalls.common.bean.SysMsgManageBean
import com.sylevan.yhmalls.common.bean.UidBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime from the annotations. Changing a path, query
 * name or HTTP verb here changes the request on the wire with no other code change.
 */
interface CommonApi {

    @GET("open/mall/common/getValidCode")
    fun loadVerifyCode(
        @Query("mobile") mobile: String?,
        @Query("type") type: String
    ): Observable<BaseResponse<String>>

    /**
     * Shares its POST path with pwdLogin; the two differ only in which RequestUserBean fields the
     * caller fills.
     */
    @POST("open/member/appAuth/appLogin")
    fun login(
        @Body requestUserBean: RequestUserBean
    ): Observable<BaseResponse<UserInfo>>

    /**
     * The data type is nullable, so a successful response may carry no NewLoginTokenBean.
     */
    @GET("open/mall/user/initLogin")
    fun initNewLogin(@Query("oldToken") oldToken: String, @Query("type") type: Int): Observable<BaseResponse<NewLoginTokenBean?>>

    /**
     * Same endpoint and signature as login, so either method sends an identical request for the
     * same body.
     */
    @POST("open/member/appAuth/appLogin")
    fun pwdLogin(
        @Body requestUserBean: RequestUserBean
    ): Observable<BaseResponse<UserInfo>>

    /**
     * Takes a ThirdLoginBean body rather than a RequestUserBean and posts it to the third-party
     * login path.
     */
    @POST("open/member/appAuth/appThirdLogin")
    fun thirdLogin(@Body thirdLoginBean: ThirdLoginBean): Observable<BaseResponse<UserInfo>>

    /**
     * Posts to the appAuth forgetPwd path, not the user editPwd path that userEditPwd uses.
     */
    @POST("open/member/appAuth/forgetPwd")
    fun updatePwd(@Body requestUserBean: RequestUserBean): Observable<BaseResponse<Any>>

    /**
     * Lives under the user path, unlike updatePwd and the login calls, which are under appAuth.
     */
    @POST("open/member/app/user/editPwd")
    fun userEditPwd(@Body editPwd: EditPwd): Observable<BaseResponse<Any>>

    /**
     * Returns UserInfo, like the login calls.
     */
    @POST("open/member/appAuth/appRegister")
    fun register(@Body requestUserBean: RequestUserBean): Observable<BaseResponse<UserInfo>>

    /**
     * 获取用户相关的全部消息的未读数量
     */
    @GET("open/mall/userMessage/mall/statistical/list")
    fun getUserAllMsg(): Observable<BaseResponse<List<MsgList>>>

    /**
     * 获取消息已及未读状态
     */
    @GET("open/mall/userMessage/mall/getOrderMessageList")
    fun getUnReadCount(@Query("mesageType") baseType: Int, @Query("offsetPage") offsetPage: Int): Observable<BaseResponse<SysMsgBean>>

    /**
     * 查询服务消息列表
     */
    @GET("/open/mall/userMessage/mall/getServiceMessageList")
    fun getServiceMessageList(
            @Query("mesageType") mesageType: Int,
            @Query("offsetPage") offsetPage: Int
    ): Observable<BaseResponse<ServiceMessageResult>>

    /**
     * 查询平台公告、品牌、市场、人气集市等的消息列表
     */
    @GET("open/mall/userMessage/mall/getSysMessageList")
    fun getSysMessageList(
            @Query("mesageDetailType") mesageDetailType: Int,
            @Query("mesageType") mesageType: Int,
            @Query("offsetPage") offsetPage: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<SysMsgManageBean>>

    /**
     * 查询平台公告
     */
    @GET("open/mall/userMessage/mall/getSysMessageList")
    fun getSysMessageList(
            @Query("mesageType") mesageType: Int,
            @Query("offsetPage") offsetPage: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<SysMsgManageBean>>

    /**
     * 消息置顶
     */
    @GET("open/mall/userMessage/mall/top")
    fun topMsg(
            @Query("businessId") businessId: String,
            @Query("mesageType") mesageType: String,
            @Query("messageTop") messageTop: String
    ): Observable<BaseResponse<Any>>

    /**
     * 取消置顶
     */
    @POST("/notice/UnTopUserNotice")
    fun cancelTopMsg(@Body map: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 设置已读
     */
    @GET("/notice/updateNoticeLookState")
    fun readedMsg(
            @Query("baseType") baseType: Int,
            @Query("otherId") otherId: String
    ): Observable<BaseResponse<Any>>

    /**
     * 清除富文本消息
     */
    @GET("open/mall/userMessage/mall/messageDel")
    fun delDealMsg(@Query("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 清除全部消息
     */
    @GET("open/mall/userMessage/mall/messageRead")
    fun clearAllMsg(@Query("mesageType") mesageType: String): Observable<BaseResponse<Any>>

    /**
     * 批量删除消息
     */
    @POST("open/mall/userMessage/mall/type/messageDel")
    fun delMsg(@Body del: DelGroupMsgBean): Observable<BaseResponse<Any>>

    /**
     * 获取消息列表
     */
    @GET("/notice/getUserTitleNoticeList")
    fun msgDetail(@Query("baseType") baseType: Int): Observable<BaseResponse<List<MsgItemInfo>>>

    /**
     * 品牌消息和市场消息列表详情
     */
    @GET("/notice/getUserPlaceOrBrandNoticeList")
    fun msgListForBrandOrMarket(
            @Query("baseType") baseType: Int,
            @Query("isMember") isMember: Int,
            @Query("otherId") otherId: String
    ): Observable<BaseResponse<List<SysMsgBean>>>

    /**
     * 平台公告详情
     */
    @GET("notice/getNotice")
    fun getNotice(
            @Query("noticeId") noticeId: String
    ): Observable<BaseResponse<SysMsgBean>>

    /**
     * Has no leading slash, so unlike most of the other notice paths it is resolved relative to
     * the client's base URL.
     */
    @GET("notice/getUserNoticeTitile")
    fun getUserNoticeTitile(): Observable<BaseResponse<CountMsgBean>>

    /**
     * 绑定第三方账户
     */
    @POST("open/member/appAuth/verifyThird")
    fun userInfoVerifyThird(@Body openId: OpenIdBean): Observable<BaseResponse<Any>>


    /**
     * The query names are those of the WeChat OAuth authorization-code exchange. The response is
     * still typed as BaseResponse of WeChatUserInfo, so it is parsed through the same wrapper as
     * the app's own endpoints.
     */
    @GET("sns/oauth2/access_token")
    fun getWeChatAauth2(
            @Query("appid") appid: String,
            @Query("secret") secret: String,
            @Query("code") code: String,
            @Query("grant_type") grant_type: String
    ): Observable<BaseResponse<WeChatUserInfo>>


    /**
     * Relative path with snake_case query names; CommonRepo sends it through the same WeChat
     * client as getWeChatAauth2.
     */
    @GET("sns/userinfo")
    fun getWeChatUserInfo(
            @Query("access_token") access_token: String,
            @Query("openid") openid: String
    ): Observable<BaseResponse<WeChatUserInfo>>

    /**
     * 开关
     */
    @GET("open/mall/app/switch")
    fun isShowTLogin(@Query("type") type: String, @Query("switchType") switchType: String): Observable<BaseResponse<SwitchBean>>

    /**
     * 我的模块活动消息接口
     */
    @GET("open/member/app/user/activeMsgDetail")
    fun activeMsgDetail(): Observable<BaseResponse<MsgIsTipBean>>

    /**
     * 点击全部已读后,更新此时此刻的时间
     */
    @POST("open/member/app/user/updateActiveMsg")
    fun updateActiveMsg(@Body uid: UidBean): Observable<BaseResponse<Any>>

    /**
     * 一键登录获取手机号
     */
    @GET("open/member/appAuth/getThirdMoblie")
    fun oneKeyGetPhone(@Query("thirdToken") thirdToken: String): Observable<BaseResponse<Any>>
}
