/*
 * Exposes login-related network requests as LiveData that screens observe. Each method builds a
 * request through CommonRepo, either directly or through the inherited getMRepo(), and returns
 * whatever the inherited execute produces for it. The class keeps no fields of its own, so
 * instances share nothing beyond the CommonRepo object itself. The class is open, so screens may
 * subclass it.
 */
package com.sylevan.yhmalls.common.login.vm

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.NewLoginTokenBean
import com.sylevan.yhmalls.baselib.bean.RequestUserBean
import com.sylevan.yhmalls.baselib.bean.ThirdLoginBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.WeChatUserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.common.api.CommonRepo
import com.sylevan.yhmalls.common.bean.OpenIdBean
import com.sylevan.yhmalls.common.bean.SwitchBean

open  class LoginVM : BaseLiveVM<CommonRepo>() {
    override fun createRepo() = CommonRepo
    /**
     * mobile and type are forwarded to CommonRepo without any checking.
     */
    fun loadVerifyCode(mobile: String, type: String): LiveData<BaseResponse<String>> =
        execute(CommonRepo.loadVerifyCode(mobile, type))

    /**
     * Code-based login. Both arguments are passed through untouched.
     */
    fun login(mobile: String, code: String): LiveData<BaseResponse<UserInfo>> = execute(CommonRepo.login(mobile, code))

    //用于获取新的token
    fun initNewLogin(oldToken: String): LiveData<BaseResponse<NewLoginTokenBean?>> = execute(CommonRepo.initNewLogin(oldToken))

    /**
     * Expects a password that is already hashed, as PwdFragment sends. Nothing is hashed at this
     * layer.
     */
    fun pwdLogin(mobile: String, pwd: String): LiveData<BaseResponse<UserInfo>> =
        execute(CommonRepo.pwdLogin(mobile, pwd))
    //密码登录
    fun pwdLogin(bean: RequestUserBean): LiveData<BaseResponse<UserInfo>> = execute(CommonRepo.pwdLogin(bean))

    /**
     * Forwards the whole ThirdLoginBean, and the result has the same UserInfo type as the other
     * logins.
     */
    fun thirdLogin(thirdLoginBean: ThirdLoginBean): LiveData<BaseResponse<UserInfo>> = execute(CommonRepo.thirdLogin(thirdLoginBean))

    /**
     * Declared with a body of type Any, so callers must interpret the payload themselves.
     */
    fun userInfoVerifyThird(openId: OpenIdBean): LiveData<BaseResponse<Any>> =execute(getMRepo().userInfoVerifyThird(openId))

    //根据code获取公众微信openid 并获取授权token
    fun getWeChatAauth2(appid: String, secret: String, code: String,grant_type:String): LiveData<BaseResponse<WeChatUserInfo>> =execute(getMRepo().getWeChatAauth2(appid, secret,code,grant_type))
    //根据access_token和openid获取微信用户信息
    fun getWeChatUserInfo(access_token: String, openid: String): LiveData<BaseResponse<WeChatUserInfo>> =execute(getMRepo().getWeChatUserInfo(access_token, openid))
    //是否显示第三方授权登录 wx qq
    fun isShowTLogin(type:String): LiveData<BaseResponse<SwitchBean>> =execute(getMRepo().isShowTLogin(type))

    /**
     * thirdToken is forwarded as given, and the response body is also typed Any.
     */
    fun oneKeyGetPhone(thirdToken:String): LiveData<BaseResponse<Any>> = execute(getMRepo().oneKeyGetPhone(thirdToken))
}
