/*
 * Binds comment-type chips into a CommonAdapter list and keeps one selected position. convert
 * colours the chip at positionSelect with the selected colour and background and every other chip
 * with the plain ones; setSelectText moves the selection and rebinds the affected rows.
 */
package com.sylevan.yhmalls.module_mine.home.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.CommentTypeListBean

class CommentListTypeAdapter(val ctx: Context,
                             datas: List<CommentTypeListBean>,
                             layoutId: Int
) : CommonAdapter<CommentTypeListBean>(ctx,layoutId,datas) {
    /**
     * Index of the highlighted chip; the first chip is selected at start.
     */
    var positionSelect = 0

    override fun convert(holder: ViewHolder?, t: CommentTypeListBean?, position: Int) {
        holder ?: return
        val commentType = holder.getTextView(R.id.tv_comment_type)
        t?.apply {
            commentType.text = name

            // Both branches set colour and background so a reused row never keeps the other
            // state's look.
            if (position == positionSelect) {
                commentType.setTextColor(ctx.resources.getColor(R.color.FF3C41))
                commentType.setBackgroundResource(R.drawable.shape_comment_type_item_selected_back)
            } else {
                commentType.setTextColor(ctx.resources.getColor(R.color.text_333))
                commentType.setBackgroundResource(R.drawable.shape_comment_type_item_back)
            }

        }
        // Registered even when the item is null, so the chip still reports child clicks.
        holder.setOnItemChildClickListener(R.id.tv_comment_type)

    }

    /**
     * Both the previous and the new position are rebound, so only the new chip keeps the
     * highlight.
     */
    fun setSelectText(select:Int){
        // The old index has to be read before overwriting, or only the new row would be rebound
        // and the old one would stay highlighted.
        val oldSelect = positionSelect
        this.positionSelect  = select

        notifyItemChanged(oldSelect)
        notifyItemChanged(select)
    }

}
