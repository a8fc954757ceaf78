/*
 * Thin ViewModel over PrefaceRepo: each method passes the repository call for its request to
 * BaseLiveVM's execute and returns what execute gives back. Methods with declared types return
 * LiveData of BaseResponse, and PrefaceFragment observes those. The remaining methods take their
 * return type from execute. loadArticleCategoryList is the one that fixes its page size, passing
 * the string "10" instead of taking a pageSize argument.
 */
package com.sylevan.yhmalls.module_preface.home

import androidx.lifecycle.LiveData

import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_preface.api.PrefaceRepo
import com.sylevan.yhmalls.module_preface.bean.PrefaceCategoryInfo
import com.sylevan.yhmalls.module_preface.bean.PrefaceHotTag
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo
import com.sylevan.yhmalls.module_preface.bean.UnhandleMsgTag

/**
 *  序言相关VM
 */
class PrefaceVM : BaseLiveVM<PrefaceRepo>() {
    /**
     * Returns the PrefaceRepo object itself rather than constructing an instance.
     */
    override fun createRepo() = PrefaceRepo


    /**
     * 未读消息
     */
    fun loadUnHandleMsgCount(): LiveData<BaseResponse<UnhandleMsgTag>> = execute(mRepo.loadUnhandleMsgCount())


    /**
     * 序言  分类
     */
    fun loadPrefaceCategory(): LiveData<BaseResponse<List<PrefaceCategoryInfo>>> = execute(mRepo.loadPrefaceCategory())

    /**
     *
     * 序言 热点
     */
    fun prefaceHotTag(offsetPage: Int, pageSize: Int): LiveData<BaseResponse<List<PrefaceHotTag>>> =
        execute(mRepo.prefaceHotTag(offsetPage, pageSize))

    /**
     * 序言  文章分类
     */
    fun loadArticleCategoryList(talkId: Long, typeId: Long, offsetPage: Int): LiveData<BaseResponse<List<PrefaceInfo>>> =
        execute(mRepo.loadArticleCategoryList(talkId, typeId, offsetPage, "10"))


    /**
     * 获取收藏的文章
     */
    fun getCollectArticle(cityName: String, lat: Double, lng: Double, offsetPage: Int, pageSize: Int) =
        execute(mRepo.getCollectArticle(cityName, lat, lng, offsetPage, pageSize))

    /**
     * 浏览历史
     */
    fun articleBrowsesHistory(offsetPage: Int, pageSize: Int, startTime: Long) =
        execute(mRepo.articleBrowsesHistory(offsetPage, pageSize, startTime))

    /**
     * 查看用户详情
     */
    fun authorDetail(offsetPage: Int, pageSize: Int, authorId: String) =
        execute(mRepo.authorDetail(offsetPage, pageSize, authorId))

    /**
     * 查看我关注的作者列表
     */
    fun getMyEdgeList(offsetPage: Int, pageSize: Int) =
        execute(mRepo.getMyEdgeList(offsetPage, pageSize))
}
