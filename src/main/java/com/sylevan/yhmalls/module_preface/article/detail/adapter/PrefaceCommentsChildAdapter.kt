/*
 * Shows the replies under one comment, one row per ReplyInfo from item_preface_reply_layout.
 * addData replaces the whole list and records the parent model. updateItem overwrites a single
 * entry. onBindViewHolder fills the avatar, name, like state, an HTML "回复" line and a formatted
 * date. It also tags the avatar, the like icon and the row root with the row position, so the
 * single onClickListener passed in by the caller can tell which row was tapped.
 */
package com.sylevan.yhmalls.module_preface.article.detail.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.bean.ReplyInfo

class PrefaceCommentsChildAdapter(
    var onClickListener: View.OnClickListener,
      var context: Context
) : RecyclerView.Adapter<PrefaceCommentsChildAdapter.Holder>() {
    /**
     * Set from addData's first argument.
     */
    var parentModel: ReplyInfo? = null
    var reviewModel: ReplyInfo? = null
    var index = 0
    /**
     * Entries may be null. A null entry still counts in getItemCount, but onBindViewHolder leaves
     * its row as it was last bound.
     */
    private val mData = mutableListOf<ReplyInfo?>()
    /**
     * Clears the list before adding, so a null list leaves the adapter empty.
     */
    fun addData(reviewModel: ReplyInfo?, list: List<ReplyInfo?>?) {
        parentModel = reviewModel
        mData.clear()
        if (list != null) {
            mData.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Overwrites in place, so position must already exist in the list.
     */
    fun updateItem(position: Int, replyInfo: ReplyInfo) {
        mData[position] = replyInfo
        notifyDataSetChanged()
    }

    fun getIndex(index: Int): ReplyInfo? {
        return mData[index]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_preface_reply_layout,
                parent,
                false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = mData[position]

        data?.let {
            // The image is loaded only when userPhoto is set. Otherwise the next line clears the
            // drawable, so a recycled row does not keep the previous user's avatar.
            it.userPhoto?.let { uPhoto->
                ImageLoaderManager.getInstance().load(BaseApplication.instance,uPhoto,holder.user_icon)
            }
            if (it.userPhoto == null) holder.user_icon.setImageDrawable(null)
            holder.tv_like_nums.text = mData[position]?.likes.toString().plus("")
            // Both reviewName and reply are HTML-escaped before going into fromHtml, so markup
            // typed by a user shows as literal text. For example, the name a<b is shown as a<b and
            // does not start a tag. Only the font tag around the name is interpreted.
            holder.tv_comments.text = Html.fromHtml(
                "回复 <font color='#5B9EFE' >${TextUtils.htmlEncode(mData[position]?.reviewName.toString())}</font> " + TextUtils.htmlEncode(mData[position]?.reply.toString()))
            // time is turned into a string and formatted by DateUtils.timeStamp2Date with the
            // pattern yyyy-MM-dd HH:mm.
            holder.tv_date.text = DateUtils.timeStamp2Date(mData[position]?.time.toString().plus(""),
                "yyyy-MM-dd HH:mm")

            val userName = mData[position]?.userName
            holder.user_name.text = userName

            // All three views share one listener and carry the same position tag, so the listener
            // must tell them apart by view id. It can then read the tag to find the item, for
            // example through getIndex.
            holder.img_likes.tag = position
            holder.img_likes.setOnClickListener(onClickListener)
            holder.ll_roots.tag = position
            holder.ll_roots.setOnClickListener(onClickListener)
            holder.user_icon.tag = position
            holder.user_icon.setOnClickListener(onClickListener)
            // Only islikes == 1 shows the liked icon. Any other value, null included, shows the
            // unliked icon.
            if (mData[position]?.islikes == 1) {
                holder.img_likes.setImageResource(R.drawable.ic_preface_like)
            } else {
                holder.img_likes.setImageResource(R.drawable.ic_preface_unlike)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Views are looked up once per holder. Because the fields are non-null, creating a holder
     * fails if the layout is missing any of these ids.
     */
    class Holder(rl_frame: View) : RecyclerView.ViewHolder(rl_frame) {
        var rl_frame: View
        var ll_roots: View
        var user_icon: CircleImageView
        var user_name: TextView
        var img_likes: ImageView
        var tv_like_nums: TextView
        var tv_comments: TextView
        var tv_date: TextView
        var tv_more_comments: TextView
        var tv_author: TextView

        init {
            this.rl_frame = rl_frame
            ll_roots = this.rl_frame.findViewById(R.id.ll_roots)
            user_icon = this.rl_frame.findViewById(R.id.user_icon)
            user_name = this.rl_frame.findViewById(R.id.user_name)
            img_likes = this.rl_frame.findViewById(R.id.img_likes)
            tv_like_nums = this.rl_frame.findViewById(R.id.tv_like_nums)
            tv_comments = this.rl_frame.findViewById(R.id.tv_comments)
            // tv_date points at the view with id tv_comment.
            tv_date = this.rl_frame.findViewById(R.id.tv_comment)
            tv_more_comments = this.rl_frame.findViewById(R.id.tv_more_comments)
            tv_author = this.rl_frame.findViewById(R.id.tv_author)
        }
    }
}
