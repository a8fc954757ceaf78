/*
 * Gives the message screens access to the message endpoints of CommonRepo. Each method passes its
 * arguments unchanged to the matching mRepo call and returns what execute from BaseLiveVM builds
 * from it: LiveData of a BaseResponse that the caller must observe. The class keeps no state of
 * its own beyond the repository its base class holds. HomeMsgActivity uses getUserAllMsg, topMsg,
 * delMsg and clearAllMsg. topMsg takes messageTop as text, which the activity sets to "1" or "2".
 * The two getSysMessageList overloads differ only in whether a detail type is passed along.
 */
package com.sylevan.yhmalls.common.msg

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.common.api.CommonRepo
import com.sylevan.yhmalls.common.bean.CountMsgBean
import com.sylevan.yhmalls.common.bean.DelGroupMsgBean
import com.sylevan.yhmalls.common.bean.MsgIsTipBean
import com.sylevan.yhmalls.common.bean.MsgList
import com.sylevan.yhmalls.common.bean.ServiceMessageResult
import com.sylevan.yhmalls.common.bean.SysMsgBean
import com.sylevan.yhmalls.common.bean.SysMsgManageBean
import com.sylevan.yhmalls.common.bean.UidBean

/**
 * 首页消息
 */
class HomeMsgVM : BaseLiveVM<CommonRepo>() {

    /**
     * 获取消息列表
     * */
    fun getUserAllMsg(): LiveData<BaseResponse<List<MsgList>>> = execute(mRepo.getUserAllMsg())

    /**
     * 获取未读消息数
     * mesageType  消息类型
     * offsetPage  第几页
     * */
    fun getUnReadCount(mesageType: Int, offsetPage: Int): LiveData<BaseResponse<SysMsgBean>> =
        execute(mRepo.getUnReadCount(mesageType, offsetPage))

    /**
     * 服务通知列表
     * @mesageType ：消息类型
     * @offsetPage ：第几页
     */
    fun getServiceMessageList(mesageType: Int, offsetPage: Int): LiveData<BaseResponse<ServiceMessageResult>> =
        execute(mRepo.getServiceMessageList(mesageType, offsetPage))

    /**
     * 消息列表
     * @mesageDetailType：消息详细类型
     * @mesageType：消息类型
     * @offsetPage：第几页
     * @pageSize：每页几条
     */
    fun getSysMessageList(
        mesageDetailType: Int,
        mesageType: Int,
        offsetPage: Int,
        pageSize: Int
    ): LiveData<BaseResponse<SysMsgManageBean>> =
        execute(mRepo.getSysMessageList(mesageDetailType, mesageType, offsetPage, pageSize))

    /**
     * 消息列表
     * @mesageType：消息类型
     * @offsetPage：第几页
     * @pageSize：每页几条
     */
    fun getSysMessageList(
        mesageType: Int,
        offsetPage: Int,
        pageSize: Int
    ): LiveData<BaseResponse<SysMsgManageBean>> = execute(mRepo.getSysMessageList(mesageType, offsetPage, pageSize))

    /**
     * 消息置顶
     */
    fun topMsg(businessId: String, mesageType: String, messageTop: String): LiveData<BaseResponse<Any>> =
        execute(mRepo.topMsg(businessId, mesageType, messageTop))

    /**
     * 取消消息置顶
     */
    fun cancelTopMsg(map: Map<String,Any>): LiveData<BaseResponse<Any>> = execute(mRepo.cancelTopMsg(map))

    /**
     * 消息已读（单个）
     * @baseType：消息类型
     * @otherId : 与消息类型对应的id
     */
    fun readedMsg(baseType: Int, otherId: String): LiveData<BaseResponse<Any>> = execute(
        mRepo.readedMsg(baseType,otherId)
    )

    /**
     * 删除单个以及多个消息
     */
    fun delMsg(del:DelGroupMsgBean): LiveData<BaseResponse<Any>> = execute(mRepo.delMsg(del))

    /**
     * 删除审核后的消息
     * @id：按需传参id
     */
    fun delDealMsg(id: String): LiveData<BaseResponse<Any>> = execute(mRepo.delDealMsg(id))

    /**
     * 清除所有消息
     * @mesageType：消息类型，为空时清除全部
     */
    fun clearAllMsg(mesageType: String): LiveData<BaseResponse<Any>> = execute(mRepo.clearAllMsg(mesageType))

    /**
     * 商家或市场消息列表
     * @baseType：消息类型
     * @isMember：1：查询商家消息，2：查询市场消息
     * @otherId：商家或市场id
     */
    fun getMsgListForBrandOrMarket(
        baseType: Int,
        isMember: Int,
        otherId: String
    ): LiveData<BaseResponse<List<SysMsgBean>>> =
        execute(mRepo.msgListForBrandOrMarket(baseType, isMember, otherId))

    /**
     * 获取通知详情
     */
    fun getNotice(noticeId: String): LiveData<BaseResponse<SysMsgBean>> =
        execute(mRepo.getNotice(noticeId))

    /**
     * 获取消息计数
     */
    fun getUserNoticeTitile(): LiveData<BaseResponse<CountMsgBean>> =
        execute(mRepo.getUserNoticeTitile())

    /**
     * 获取当前用户的消息提示内容设置
     */
    fun activeMsgDetail(): LiveData<BaseResponse<MsgIsTipBean>> = execute(mRepo.activeMsgDetail())

    /**
     * 更新当前用户的消息提示内容设置
     */
    fun updateActiveMsg(uidBean: UidBean): LiveData<BaseResponse<Any>> = execute(mRepo.updateActiveMsg(uidBean))

    override fun createRepo(): CommonRepo {
        // Supplies the repository behind every mRepo call in this class. CommonRepo is named as a
        // value here rather than constructed, so it is a single object: each HomeMsgVM, and any
        // other code that names it, works with that same instance. Creating many HomeMsgVM objects
        // therefore adds no repositories.
        return CommonRepo
    }
}
