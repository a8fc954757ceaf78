/*
 * Binds each followed author to layout_follow_author_item. It loads the photo with Glide through
 * BaseApplication.instance, sets the name and the prefixed masterpiece, article-count and
 * fan-count texts, and registers the two clickable children that FollowAuthorActivity handles.
 */
package com.sylevan.yhmalls.module_preface.follow

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.bean.FollowAuthorBean

/**
 * @Title: FollowAuthorAdapter.kt
 * @Package com.sylevan.yhmalls.module_preface.follow
 */
class FollowAuthorAdapter(data: List<FollowAuthorBean>?) :
    BaseQuickAdapter<FollowAuthorBean, BaseViewHolder>(
        R.layout.layout_follow_author_item,
        data
    ) {


    override fun convert(helper: BaseViewHolder?, item: FollowAuthorBean?) {
        // If the holder or the item is null, binding is skipped and the row keeps its previous
        // content.
        helper?:return
        item?:return
        Glide.with(BaseApplication.instance).load(item.userPhoto).into(helper.getView<ImageView>(R.id.iv_user_img))
        helper.setText(R.id.tv_title,item.userName)
        helper.setText(R.id.tv_sb_title,"代表作:${item.masterpiece}")
        helper.setText(R.id.tv_content,"文章:${item.number}")
        helper.setText(R.id.tv_sb_content,"粉丝:${item.fans}")


        //addOnclick
        helper.addOnClickListener(R.id.tv_is_follow)
        // Each id must be registered here for the adapter's onItemChildClickListener to receive
        // clicks on it; tv_is_follow is registered on the line above.
        helper.addOnClickListener(R.id.rl_jump)

    }

}
