/*
 * BaseQuickAdapter for ChatBean rows inflated from delegate_commit. The library calls convert for
 * each row, and convert fills the avatar, name, like icon and count, the comment text and an
 * optional date. When the item has no photo or no name, the values from AppUtil.getUserInfo() are
 * shown instead. The comment icon is registered as a child click, so the host receives taps
 * through the library's item-child-click listener.
 */
package com.sylevan.yhmalls.module_preface.article.detail.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.bean.ChatBean

class SimpleCommitAdapter (datas:List<ChatBean>?):BaseQuickAdapter<ChatBean,BaseViewHolder>(R.layout.delegate_commit,datas) {
    /**
     * Nothing is bound if either holder or item is null.
     */
    override fun convert(holder: BaseViewHolder?, item: ChatBean?) {
        // The avatar uses userPhoto when it is non-empty, otherwise the headerImg from
        // AppUtil.getUserInfo().
        holder?.let { hold->
            item?.let { items->
                ImageLoaderManager.getInstance().loadUserProfile(BaseApplication.instance,
                    if (!TextUtils.isEmpty(items.userPhoto)) items.userPhoto else AppUtil.getUserInfo()?.headerImg,
                    hold.getView(R.id.user_icon))
                // When userName is null or empty, the nickName from AppUtil.getUserInfo() is shown
                // instead.
                hold.setText(R.id.user_name, if (!TextUtils.isEmpty(items.userName)) items.userName else AppUtil.getUserInfo()?.nickName)
                val tvLikeView = hold.getView<ImageView>(R.id.img_likes)
                // Only islikes == 1 shows the liked icon.
                tvLikeView.setImageResource(if (items.islikes == 1) R.drawable.ic_preface_like else R.drawable.ic_preface_unlike)
                hold.setText(R.id.tv_like_nums, items.likes.toString() + "")
                hold.setText(R.id.tv_comments,items.review)
                // A time of 0 or less hides the date with GONE, so it takes no space. The else
                // branch is needed because rows are recycled, and a row made visible before would
                // otherwise stay visible.
                if (items.time > 0) {
                    hold.getView<View>(R.id.tv_comment).visibility = View.VISIBLE
                    hold.setText(R.id.tv_comment,
                        DateUtils.timeStamp2Date(items.time.toString(), "yyyy-MM-dd HH:mm")
                    )
                } else {
                    hold.getView<View>(R.id.tv_comment).visibility = View.GONE
                }
                // Lets taps on rl_comment_icon reach the adapter's child-click listener.
                hold.addOnClickListener(R.id.rl_comment_icon)
            }
        }
    }

}
