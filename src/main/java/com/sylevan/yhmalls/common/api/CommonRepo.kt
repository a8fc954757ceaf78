/*
 * Gives each CommonApi call a plain function, so callers get the Observable without handling
 * Retrofit. Each method creates a CommonApi proxy from one of three HttpClient instances and
 * forwards its arguments. Some methods pack the arguments into a RequestUserBean or add a fixed
 * value first. The notice endpoints use HttpClient.retrofit, the two WeChat OAuth calls use
 * HttpClient.retrofitWeChat and all the rest use HttpClient.retrofitNew. The path alone does not
 * show which client a method needs, so keep that pairing when adding or moving one.
 */
package com.sylevan.yhmalls.common.api

import com.sylevan.yhmalls.baselib.bean.EditPwd
import com.sylevan.yhmalls.baselib.bean.NewLoginTokenBean
import com.sylevan.yhmalls.baselib.bean.RequestUserBean
import com.sylevan.yhmalls.baselib.bean.ThirdLoginBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.WeChatUserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.BaseRepo
import com.sylevan.yhmalls.baselib.data.http.HttpClient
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

/**
 * Holds no fields; each result depends only on the arguments and on the HttpClient instance read
 * at call time.
 */
object CommonRepo : BaseRepo {

    fun loadVerifyCode(
        mobile: String?,
        type: String
    ): Observable<BaseResponse<String>> {
        // create runs on every call and builds a fresh proxy. No request leaves until the returned
        // Observable is subscribed, and each new subscription sends the request again.
        return HttpClient.retrofitNew.create(CommonApi::class.java)
            .loadVerifyCode(mobile, type)
    }

    /**
     * code is sent as validCode, which makes this the code form of the body that pwdLogin posts to
     * the same endpoint.
     */
    fun login(
        mobile: String,
        code: String
    ): Observable<BaseResponse<UserInfo>> {
        // Only mobile and validCode are filled. Every other RequestUserBean field is sent empty.
        return HttpClient.retrofitNew.create(CommonApi::class.java)
            .login(
                RequestUserBean(
                    mobile = mobile,
                    validCode = code,
                    pwd = "",
                    thirdtoken = ""
                )
            )
    }

    fun initNewLogin(oldToken: String): Observable<BaseResponse<NewLoginTokenBean?>> {
        // The type argument is fixed at 2, so callers choose only oldToken: initNewLogin(t)
        // requests oldToken=t&type=2.
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .initNewLogin(oldToken, 2)
    }

    /**
     * The password counterpart of login: pwdLogin(m, p) posts mobile=m, validCode="", pwd=p,
     * thirdtoken="".
     */
    fun pwdLogin(
            mobile: String,
            pwd: String
    ): Observable<BaseResponse<UserInfo>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .pwdLogin(
                        RequestUserBean(
                                mobile = mobile,
                                validCode = "",
                                pwd = pwd,
                                thirdtoken = ""
                        )
                )
    }

    /**
     * Nothing is blanked here, so every RequestUserBean field the caller set, including validCode
     * or thirdtoken, is posted unchanged.
     */
    fun pwdLogin(bean: RequestUserBean): Observable<BaseResponse<UserInfo>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .pwdLogin(bean)
    }

    /**
     * Passes the caller's ThirdLoginBean through untouched.
     */
    fun thirdLogin(thirdLoginBean: ThirdLoginBean): Observable<BaseResponse<UserInfo>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .thirdLogin(thirdLoginBean)
    }

    /**
     * Needs all three values at once and leaves only thirdtoken empty: updatePwd(m, c, p) posts
     * mobile=m, validCode=c, pwd=p, thirdtoken="".
     */
    fun updatePwd(mobile: String, validCode: String, pwd: String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
            .updatePwd(
                RequestUserBean(
                    mobile = mobile,
                    validCode = validCode,
                    pwd = pwd,
                    thirdtoken = ""
                )
            )
    }

    /**
     * Takes a ready EditPwd body instead of building one, unlike updatePwd.
     */
    fun userEditPwd(editPwd: EditPwd): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
            .userEditPwd(editPwd)
    }

    /**
     * Builds the same four-field body as updatePwd but receives UserInfo.
     */
    fun register(mobile: String, validCode: String, pwd: String): Observable<BaseResponse<UserInfo>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
            .register(
                RequestUserBean(
                        mobile = mobile,
                        validCode = validCode,
                        pwd = pwd,
                        thirdtoken = ""
                )
            )
    }

    fun getUserAllMsg(): Observable<BaseResponse<List<MsgList>>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
            .getUserAllMsg()
    }

    /**
     * mesageType is sent under the mesageType query name, even though the API's parameter is named
     * baseType.
     */
    fun getUnReadCount(mesageType: Int, offsetPage: Int): Observable<BaseResponse<SysMsgBean>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .getUnReadCount(mesageType, offsetPage)
    }

    /**
     * Its path starts with a slash, so it resolves from the host root of retrofitNew rather than
     * below any base path.
     */
    fun getServiceMessageList(mesageType: Int, offsetPage: Int)
            : Observable<BaseResponse<ServiceMessageResult>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .getServiceMessageList(mesageType, offsetPage)
    }

    fun getSysMessageList(
            mesageDetailType: Int,
            mesageType: Int,
            offsetPage: Int,
            pageSize: Int
    ): Observable<BaseResponse<SysMsgManageBean>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .getSysMessageList(mesageDetailType, mesageType, offsetPage, pageSize)
    }

    /**
     * This overload sends no mesageDetailType at all, not a default value, so the server sees only
     * three query parameters.
     */
    fun getSysMessageList(mesageType: Int,
                          offsetPage: Int,
                          pageSize: Int): Observable<BaseResponse<SysMsgManageBean>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .getSysMessageList(mesageType, offsetPage, pageSize)
    }

    /**
     * All three values pass through unchanged as strings, so callers must format values such as
     * messageTop themselves.
     */
    fun topMsg(
            businessId: String,
            mesageType: String,
            messageTop: String
    ): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .topMsg(businessId, mesageType, messageTop)
    }

    /**
     * The map becomes the whole request body, so its keys are the field names the endpoint
     * receives.
     */
    fun cancelTopMsg(map: Map<String, Any>): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(CommonApi::class.java)
                .cancelTopMsg(map)
    }

    fun readedMsg(baseType: Int, otherId: String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofit.create(CommonApi::class.java)
                .readedMsg(baseType, otherId)
    }

    fun delMsg(del: DelGroupMsgBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .delMsg(del)
    }

    fun delDealMsg(id: String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java).delDealMsg(id)
    }

    /**
     * mesageType is a String here, while the list queries take it as an Int.
     */
    fun clearAllMsg(mesageType: String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
                .clearAllMsg(mesageType)
    }

    /**
     * Returns a list, unlike getNotice, which returns a single SysMsgBean.
     */
    fun msgDetail(baseType: Int): Observable<BaseResponse<List<MsgItemInfo>>> {
        return HttpClient.retrofit.create(CommonApi::class.java)
            .msgDetail(baseType)
    }

    /**
     * isMember is sent as an Int, exactly as given.
     */
    fun msgListForBrandOrMarket(
        baseType: Int,
        isMember: Int,
        otherId: String
    ): Observable<BaseResponse<List<SysMsgBean>>> {
        return HttpClient.retrofit.create(CommonApi::class.java)
            .msgListForBrandOrMarket(baseType, isMember, otherId)
    }

    fun getNotice(noticeId: String): Observable<BaseResponse<SysMsgBean>> {
        return HttpClient.retrofit.create(CommonApi::class.java)
            .getNotice(noticeId)
    }

    fun getUserNoticeTitile(): Observable<BaseResponse<CountMsgBean>> {
        return HttpClient.retrofit.create(CommonApi::class.java)
            .getUserNoticeTitile()
    }

    fun userInfoVerifyThird(openId: OpenIdBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java)
            .userInfoVerifyThird(openId)
    }

    /**
     * grant_type is not fixed here, so the caller must supply it along with appid, secret and
     * code.
     */
    fun getWeChatAauth2( appid: String,  secret: String,  code: String, grant_type: String)
            : Observable<BaseResponse<WeChatUserInfo>> {
        return HttpClient.retrofitWeChat.create(CommonApi::class.java)
                .getWeChatAauth2(appid, secret, code, grant_type)
    }

    /**
     * Uses the same WeChat client as getWeChatAauth2 and forwards both values unchanged.
     */
    fun getWeChatUserInfo(
            access_token: String,
            openid: String
    ): Observable<BaseResponse<WeChatUserInfo>> {
        return HttpClient.retrofitWeChat.create(CommonApi::class.java)
                .getWeChatUserInfo(access_token, openid)
    }

    /**
     * switchType is always "1": isShowTLogin(t) requests type=t&switchType=1.
     */
    fun isShowTLogin(type: String): Observable<BaseResponse<SwitchBean>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java).isShowTLogin(type, "1")
    }

    fun activeMsgDetail(): Observable<BaseResponse<MsgIsTipBean>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java).activeMsgDetail()
    }

    /**
     * Sends the caller's UidBean as the POST body.
     */
    fun updateActiveMsg(uidBean: UidBean): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java).updateActiveMsg(uidBean)
    }

    /**
     * thirdToken is sent as a query parameter of a GET, not in a body.
     */
    fun oneKeyGetPhone(thirdToken: String): Observable<BaseResponse<Any>> {
        return HttpClient.retrofitNew.create(CommonApi::class.java).oneKeyGetPhone(thirdToken)
    }

}
