/*
 * Binds ReplyDto items into reply rows of a CommonAdapter list, filling the avatar, an
 * author-label badge, the user name, the reply text and a day-count age label. convert returns at
 * once for a null holder and binds nothing for a null item, so such a row keeps whatever its views
 * held.
 */
package com.sylevan.yhmalls.module_mine.home.adapter

import android.content.Context
import android.view.View
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.ReplyDto
import java.text.SimpleDateFormat
import java.util.Date

class AllReplyAdapter(val ctx: Context,
                      datas: MutableList<ReplyDto>,
                      layoutId: Int
) : CommonAdapter<ReplyDto>(ctx,layoutId,datas) {
    override fun convert(holder: ViewHolder?, t: ReplyDto?, position: Int) {
        holder ?: return
        val userIcon = holder.getView(R.id.riv_user_icon) as RoundedImageView
        val isArticle = holder.getTextView(R.id.tv_is_article)
        val commentUserName = holder.getTextView(R.id.tv_comment_user_name)
        val commentTime = holder.getTextView(R.id.tv_comment_time)
        val commentText = holder.getTextView(R.id.tv_comment_text)
        // Parse pattern for createTime; text that doesn't match it makes parse throw
        // ParseException.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


        t?.apply {
            // The avatar is loaded only when headerImg is non-null; otherwise the image view is
            // left untouched.
            headerImg?.apply {
                ImageLoaderManager.getInstance().load(
                    ctx,headerImg,userIcon
                )
            }

            // The badge is shown for replies whose authorLabel is true and removed from layout
            // otherwise.
            if (authorLabel) {
                isArticle.visibility = View.VISIBLE
            } else {
                isArticle.visibility = View.GONE
            }

            // The age is the day count AppUtil.subtractDay returns for the current time against
            // the parsed creation time, shown with a days-ago suffix.
            val subtractDay = AppUtil.subtractDay(Date(), dateFormat.parse(createTime))
            commentTime.text = "${subtractDay}天前"

            commentUserName.text = userName


            if (replyFlag) {
                usersName
                reply

                commentText.text = reply
            } else {
                commentText.text = reply
            }
        }
    }

}
