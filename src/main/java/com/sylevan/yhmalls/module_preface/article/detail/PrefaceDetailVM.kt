/*
 * Thin view-model that forwards each call to the PrefaceRepo object and passes the repo's result
 * through BaseLiveVM.execute, which hands back LiveData of a BaseResponse for the screen to
 * observe. It keeps no state of its own apart from the repo set up by createRepo. Collecting and
 * un-collecting a preface use a fixed type string "6". Following and unfollowing an author reuse
 * those same two repo methods with a type given by the caller.
 */
package com.sylevan.yhmalls.module_preface.article.detail

import androidx.lifecycle.LiveData
import com.sylevan.yhmalls.baselib.bean.UserFollowBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.ui.vm.BaseLiveVM
import com.sylevan.yhmalls.module_preface.api.PrefaceRepo
import com.sylevan.yhmalls.module_preface.bean.ChatBean
import com.sylevan.yhmalls.module_preface.bean.PrefaceDetailInfo

class PrefaceDetailVM : BaseLiveVM<PrefaceRepo>() {
    /**
     * Returns the PrefaceRepo object itself, so each instance of this view-model uses that same
     * repo.
     */
    override fun createRepo(): PrefaceRepo {
        return PrefaceRepo
    }
    fun loadPrefaceDetail(articleId: Long,userId:String): LiveData<BaseResponse<PrefaceDetailInfo>> {
        return execute(mRepo.loadPrefaceDetail(articleId,userId))
    }

    fun collectPreface(userId:String,typeId:String): LiveData<BaseResponse<Any>> {
        // The type is fixed at "6" here, while followAuthor sends any caller-given type to the
        // same repo method.
        return execute(mRepo.collectPreface(userId, typeId,"6"))
    }
    fun cancelCollectPreface(userId:String,typeId:String): LiveData<BaseResponse<Any>> {
        return execute(mRepo.cancelCollectPreface(userId, typeId,"6"))
    }

    fun followAuthor(userId: String, typeId: String,type:String):
            LiveData<BaseResponse<Any>> {
        // Same repo call as collectPreface; only the type argument is passed in rather than fixed.
        return execute(mRepo.collectPreface(userId, typeId,type))

    }

    fun cancelFollowAuthor(userId: String, typeId: String,type:String):
            LiveData<BaseResponse<Any>> {
        return execute(mRepo.cancelCollectPreface(userId, typeId,type))

    }

    /**
     * offsetPage and pageSize are passed through unchanged. MoreChatActivity sends a 1-based page
     * and a size of 10.
     */
    fun loadArticleReviewList(id: Long, offsetPage: Int, pageSize: Int): LiveData<BaseResponse<List<ChatBean>>> {
        return execute(mRepo.loadArticleReviewList(id,offsetPage,pageSize))
    }


    /**
     * Takes the article id as a String, unlike the Long id used by loadPrefaceDetail.
     */
    fun userComment(articleId:String,review:String,uid:String): LiveData<BaseResponse<ChatBean>> {
        return execute(mRepo.userComment(articleId,review,uid))
    }

    fun userFollow(userFollowBean: UserFollowBean): LiveData<BaseResponse<Any>> {
        return execute(mRepo.userFollow(userFollowBean))
    }

}
