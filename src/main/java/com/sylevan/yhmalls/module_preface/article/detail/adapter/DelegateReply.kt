/*
 * Draws one ReplyInfo item in the same multi-type list that holds Comments rows. It uses its own
 * layout and view ids so the two row types do not mix. convert fills the avatar, name, like state,
 * reply text and time. A child click is registered on the whole reply root.
 */
package com.sylevan.yhmalls.module_preface.article.detail.adapter

import android.view.View
import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.bean.ReplyInfo

class DelegateReply : ItemViewDelegate<Any> {

    override fun getItemViewLayoutId(): Int {

        return R.layout.delegate_reply
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        // Accepts only ReplyInfo, so Comments items are left to DelegateCommit.
        return item is ReplyInfo
    }

    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        // If either the item or the holder is null, nothing is bound.
        t?.let { item ->
            holder?.let {
                val info = item as ReplyInfo
                ImageLoaderManager.getInstance().loadUserProfile(
                    BaseApplication.instance,
                    info.userPhoto,
                    holder.getImageView(R.id.user_icon_reply)
                )
                holder.setText(R.id.user_name_reply, info.userName)
                // islikes == 1 shows the liked icon; any other value shows the unliked one.
                holder.getImageView(R.id.img_likes_reply).setImageResource(if (info.islikes==1) R.drawable.ic_preface_like else R.drawable.ic_preface_unlike)
                holder.setText(R.id.tv_like_nums_reply, info.likes.toString())
                // The text is a fixed prefix, then reviewName, a full-width colon and the reply.
                // For example, reviewName "A" and reply "ok" give the prefix followed by "A：ok".
                holder.setText(R.id.tv_reply, "回复"+info.reviewName+"："+info.reply)
                // A time of 0 or less hides the time view. Both branches set visibility so a
                // reused row stays correct.
                if (info.time > 0) {
                    holder.getTextView(R.id.tv_reply_time).visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_reply_time,
                        DateUtils.timeStamp2Date(info.time.toString(), "yyyy-MM-dd HH:mm")
                    )
                } else {
                    holder.getTextView(R.id.tv_reply_time).visibility = View.GONE
                }
                // The click covers the whole ll_reply_root, not just an icon, and is reported
                // through the adapter's item-child click listener.
                holder.setOnItemChildClickListener(R.id.ll_reply_root)

            }
        }
    }
}
