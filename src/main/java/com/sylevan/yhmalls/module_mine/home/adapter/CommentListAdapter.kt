/*
 * Binds review Record items into comment rows of a CommonAdapter list: avatar, a name passed
 * through AppUtil.obscure, a day-count age, the sku, the review text, up to three pictures, an
 * optional follow-up review, an optional reply, and like and reply counts. Pictures come from a
 * comma-separated img string, and the number of entries picks which of three fixed picture layouts
 * is shown. The follow-up line is built as an HTML string with two font colours and turned into
 * styled text by Html.fromHtml. Child-click ids are registered for the review text and the
 * rl_comment view.
 */
package com.sylevan.yhmalls.module_mine.home.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.Record
import java.text.SimpleDateFormat
import java.util.Date

class CommentListAdapter(val ctx: Context,
                         datas: List<Record>,
                         layoutId: Int
) : CommonAdapter<Record>(ctx,layoutId,datas) {

    override fun convert(holder: ViewHolder?, t: Record?, position: Int) {
        // A null holder binds nothing; a null item skips everything inside the apply block below.
        holder ?: return
        val userIcon = holder.getView(R.id.riv_user_icon) as RoundedImageView
        val commentUserName = holder.getTextView(R.id.tv_comment_user_name)
        val commentTime = holder.getTextView(R.id.tv_comment_time)
        val goodsName = holder.getTextView(R.id.tv_goods_name)
        val commentText = holder.getTextView(R.id.tv_comment_text)
        val commentPicContent = holder.getView(R.id.fl_comment_pic_content) as FrameLayout
        val commentPicOne = holder.getImageView(R.id.iv_comment_pic_one)
        val commentPicTwo = holder.getView(R.id.ll_comment_list_pic_two) as LinearLayout
        val commentPicThree = holder.getView(R.id.ll_comment_list_pic_three) as LinearLayout
        val commentPicTwo1 = holder.getImageView(R.id.iv_comment_pic_two_1)
        val commentPicTwo2 = holder.getImageView(R.id.iv_comment_pic_two_2)
        val commentPicThree1 = holder.getImageView(R.id.iv_comment_pic_three_1)
        val commentPicThree2 = holder.getImageView(R.id.iv_comment_pic_three_2)
        val commentPicThree3 = holder.getImageView(R.id.iv_comment_pic_three_3)
        val commentSupplement = holder.getTextView(R.id.tv_comment_supplement)
        val bossReply = holder.getTextView(R.id.tv_boss_reply)
        val tvLikeCount = holder.getTextView(R.id.tv_like_count)
        val tvCommentCount = holder.getTextView(R.id.tv_comment_count)

        // Pattern used to parse createTime and signGoodsTime; text that doesn't match makes parse
        // throw ParseException.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        t?.apply {
            ImageLoaderManager.getInstance().load(
                ctx,
                headerImg,
                userIcon
            )

            // The raw userName is never shown, only what AppUtil.obscure returns for it with an
            // asterisk.
            commentUserName.text = AppUtil.obscure(userName,"*")
            // The age label is set only when createTime is non-null, leaving the view's previous
            // text otherwise.
            createTime?.apply {
                val subtractDay = AppUtil.subtractDay(Date(), dateFormat.parse(t.createTime))
                commentTime.text = "${subtractDay}天前"
            }
            goodsName.text = sku

            commentText.text = review
            // Registers the review text id with the holder's child-click handling so taps on it
            // can be reported per item.
            holder.setOnItemChildClickListener(R.id.tv_comment_text)

            // No img string hides the whole picture area; a non-null one shows it and picks a
            // layout by entry count.
            if (img == null){
                commentPicContent.visibility = View.GONE
            }else{
                commentPicContent.visibility = View.VISIBLE
                // comma-separated image urls; one layout per supported picture count
                val imgList = img.split(",")
                // For "a.jpg,b.jpg" the split gives two entries, so only the two-picture layout is
                // shown and both its views are loaded. A count other than one to three matches no
                // branch, so the three layouts keep whatever visibility they already had.
                when(imgList.size){
                    1->{
                        commentPicOne.visibility = View.VISIBLE
                        commentPicTwo.visibility = View.GONE
                        commentPicThree.visibility = View.GONE
                        ImageLoaderManager.getInstance().load(
                            ctx,
                            imgList[0],
                            commentPicOne
                        )
                    }
                    2->{
                        commentPicOne.visibility = View.GONE
                        commentPicTwo.visibility = View.VISIBLE
                        commentPicThree.visibility = View.GONE
                        ImageLoaderManager.getInstance().load(
                            ctx,
                            imgList[0],
                            commentPicTwo1
                        )
                        ImageLoaderManager.getInstance().load(
                            ctx,
                            imgList[1],
                            commentPicTwo2
                        )
                    }
                    3->{
                        commentPicOne.visibility = View.GONE
                        commentPicTwo.visibility = View.GONE
                        commentPicThree.visibility = View.VISIBLE
                        ImageLoaderManager.getInstance().load(
                            ctx,
                            imgList[0],
                            commentPicThree1
                        )
                        ImageLoaderManager.getInstance().load(
                            ctx,
                            imgList[1],
                            commentPicThree2
                        )
                        ImageLoaderManager.getInstance().load(
                            ctx,
                            imgList[2],
                            commentPicThree3
                        )
                    }
                }
            }

            // The follow-up line appears only for a non-empty reviewIntsert; null and empty both
            // hide it.
            if (!TextUtils.isEmpty(reviewIntsert)) {
                commentSupplement.visibility = View.VISIBLE

                val spanSb = StringBuilder().apply {
                    // Day count between the parsed signGoodsTime and createTime, as returned by
                    // AppUtil.subtractDay; signGoodsTime must match the same pattern or parse
                    // throws.
                    val followUpDays = AppUtil.subtractDay(dateFormat.parse(signGoodsTime), dateFormat.parse(createTime))
                    append("<font color = '#FF5400'>").append(followUpDays).append("天后追评").append("</font>")
                    append("    ")
                    // The follow-up text is HTML-escaped so characters like < and & show as text
                    // instead of being read as markup by Html.fromHtml.
                    append("<font color = '#999999'>").append(TextUtils.htmlEncode(reviewIntsert)).append("</font>")
                }

                // Html.fromHtml turns the two font tags into coloured spans: the day count with
                // its suffix in one colour, the follow-up text in grey.
                commentSupplement.text = Html.fromHtml(spanSb.toString())
            } else {
                commentSupplement.visibility = View.GONE
            }

            // The reply view is shown only for a non-empty reply and removed from layout
            // otherwise.
            if (!TextUtils.isEmpty(reply)) {
                bossReply.visibility = View.VISIBLE
                bossReply.text = reply
            } else {
                bossReply.visibility = View.GONE
            }

            // Counts are shown as plain decimal numbers without shortening.
            tvLikeCount.text = likeCount.toString()
            tvCommentCount.text = replyCount.toString()
            // Registers the rl_comment id for child clicks as well, next to the review text id
            // registered above.
            holder.setOnItemChildClickListener(R.id.rl_comment)
        }
    }


}
