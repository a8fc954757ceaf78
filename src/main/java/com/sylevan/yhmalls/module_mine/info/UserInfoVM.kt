/*
 * View model for the personal info screens. Each method hands the matching MineRepo request to
 * execute from BaseLiveVM and returns the resulting LiveData. Callers observe that LiveData for
 * the BaseResponse; UserDelActivity, for example, observes delUser and hides its loading indicator
 * when the observer completes.
 */
package com.sylevan.yhmalls.module_mine.info

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.UserInfoChangeBean
import com.sylevan.yhmalls.baselib.bean.UserInfoEditWxBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_mine.api.MineRepo
import com.sylevan.yhmalls.module_mine.info.bean.RealUserID
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams

/***
 *  Describe: 个人信息
 */
class UserInfoVM : BaseLiveVM<MineRepo>() {

    /**
     * MineRepo is referenced as an object, so every UserInfoVM works with the same repository
     * instance.
     */
    override fun createRepo(): MineRepo = MineRepo

    /**
     * Loads the current user's profile. Like every method here, it only wraps the repo call and
     * adds no checks of its own.
     */
    fun loadUserInfo(): LiveData<BaseResponse<UserInfo>> = execute(mRepo.loadUserinfo())

    /**
     * 获取七牛token
     */
    fun loadQiniuToken(authTokenParams: AuthTokenParams): LiveData<BaseResponse<List<QiniuNewToken>>> = execute(mRepo.loadQiniuToken(authTokenParams))
    /**
     * 修改头像
     */
    fun updateHeadImg(headerImageKey: String,id:String): LiveData<BaseResponse<Any>> = execute(mRepo.updateHeadImg(headerImageKey,id))

    /**
     * 修改昵称
     */
    fun updateNickname(nickname:String,id: String): LiveData<BaseResponse<Any>> = execute(mRepo.updateNickname(nickname,id))

    /**
     * 修改性别
     */
    fun updateUserInfo(userInfo: UserInfoChangeBean): LiveData<BaseResponse<Any>> = execute(mRepo.updateUserInfo(userInfo))

    /**
     * 修改微信检测
     */
    fun updateUserInfoWx(userInfo: UserInfoEditWxBean): LiveData<BaseResponse<Any>> = execute(mRepo.updateUserInfoWx(userInfo))


    /**
     * 修改生日
     */
    fun updateBirthday(birthday:String,birthtime:String,id:String): LiveData<BaseResponse<Any>> = execute(mRepo.updateBirthday(birthday,birthtime,id))


    /**
     * 用于获取真实姓名
     */
    fun getIdCard(frontKey: String): LiveData<BaseResponse<RealUserID>> = execute(mRepo.getIdCard(frontKey))

    /**
     * 博主审核
     */
    fun addBloggerReview(idCard:String,inviteCode:String,userName:String): LiveData<BaseResponse<Any>> = execute(mRepo.addBloggerReview(idCard,inviteCode,userName))

    /**
     * 注销
     */
    fun delUser(reason:String,uid:String): LiveData<BaseResponse<Any>> = execute(mRepo.delUser(reason, uid))

    /**
     * Requests a verification code for the given mobile number, passing type through to the repo
     * unchanged.
     */
    fun getNewValidCode(mobile:String,type:String): LiveData<BaseResponse<Any>> = execute(mRepo.getNewValidCode(mobile,type))
}
