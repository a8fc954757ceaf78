/*
 * Draws one Comments item in a multi-type list. isForViewType accepts only Comments, so the
 * adapter sends those items here. convert fills the avatar, name, like icon, like count, text and
 * formatted time, and registers a child click on the comment-icon area.
 */
package com.sylevan.yhmalls.module_preface.article.detail.adapter

import android.view.View
import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.bean.Comments

class DelegateCommit : ItemViewDelegate<Any> {

    override fun getItemViewLayoutId(): Int {

        return R.layout.delegate_commit
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        // Plain type check; ReplyInfo items go to DelegateReply instead.
        return item is Comments
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        // If either the item or the holder is null, nothing is bound.
        t?.let { item ->
            holder?.let {
                val comments = item as Comments
                ImageLoaderManager.getInstance().loadUserProfile(
                    BaseApplication.instance,
                    comments.userPhoto,
                    holder.getImageView(R.id.user_icon)
                )
                holder.setText(R.id.user_name, comments.userName)
                // Only islikes == 1 shows the liked icon; any other value shows the unliked one.
                holder.getImageView(R.id.img_likes).setImageResource(if (comments.islikes==1) R.drawable.ic_preface_like else R.drawable.ic_preface_unlike)
                holder.setText(R.id.tv_like_nums, comments.likes.toString())
                holder.setText(R.id.tv_comments, comments.review)
                // Visibility is set in both branches so a reused row does not keep the previous
                // item's visibility.
                if (comments.time > 0) {
                    holder.getTextView(R.id.tv_comment).visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_comment,
                        DateUtils.timeStamp2Date(comments.time.toString(), "yyyy-MM-dd HH:mm")
                    )
                } else {
                    holder.getTextView(R.id.tv_comment).visibility = View.GONE
                }
                // Taps on rl_comment_icon are reported through the adapter's item-child click
                // listener rather than handled here.
                holder.setOnItemChildClickListener(R.id.rl_comment_icon)

            }
        }
    }
}
