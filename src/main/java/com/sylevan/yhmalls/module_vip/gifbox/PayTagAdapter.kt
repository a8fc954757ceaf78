/*
 * Lists payment options, each with a name, an optional recommend badge, an optional description,
 * an icon and a selection mark. defItem holds the selected position. setDefSelectItem moves it and
 * rebinds the old and new rows, and convert draws the selected or normal mark from it. Taps on the
 * mark go to the listener, which the caller must set through setOnItemClicListener first.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.text.CornerTextView
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.PayTagListBean

class PayTagAdapter(val ctx: Context, val tags: List<PayTagListBean>) :
    CommonAdapter<PayTagListBean>(ctx, R.layout.vip_pay_tag_item, tags) {

    /**
     * The value -1 means nothing is selected, and convert then leaves the mark's background
     * untouched.
     */
    var defItem = -1
    /**
     * Because this is lateinit, a tap before the listener is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(v: View, pos: Int)
    }

    override fun convert(holder: ViewHolder?, t: PayTagListBean?, position: Int) {
        if (holder != null && tags.isNotEmpty()) {
            holder.setText(R.id.tv_pay_tag_name, tags[position].tagName)
            val tvRecommend = holder.getView<CornerTextView>(R.id.tv_recommend_tag)
            if (tags[position].recommend == 100) { // 是否推荐（100:是、200:否）

                holder.setVisible(R.id.tv_recommend_tag, true)
                // Three rounded corners plus an orange fill make up the badge's look.
                tvRecommend.setEachCornerRadius(20, 20, 20, 0)
                holder.setBackgroundColor(R.id.tv_recommend_tag, Color.parseColor("#FF7027"))
            } else if (tags[position].recommend == 200) {
                holder.setVisible(R.id.tv_recommend_tag, false)
            }
            // 存在扩展字段存在默认处理
            val tvDescription = holder.getView<TextView>(R.id.tv_pay_tag_desc)
            if (tags[position].description != null) {
                tvDescription.text = tags[position].description
                tvDescription.visibility = View.VISIBLE
            } else {
                tvDescription.visibility = View.GONE
            }
            val selectImg: ImageView = holder.getView(R.id.pay_tag_checked)

            ImageLoaderManager.getInstance().load(ctx,
                tags[position].icon, holder.getImageView(R.id.iv_pay_tag))

            if (defItem != -1) {
                if (defItem == position) {
                    selectImg.setBackgroundResource(R.drawable.ic_pay_tag_selected_item)
                } else {
                    selectImg.setBackgroundResource(R.drawable.ic_pay_tag_normal_item)
                }
            }
            // The listener only receives the position. The selection changes only when the caller
            // passes that position to setDefSelectItem.
            selectImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onItemClick(v, position)
                }
            })
        }
    }

    /**
     * Rebinds the previously selected row first so its mark reverts, then the new row. For
     * example, moving from 1 to 3 refreshes rows 1 and 3.
     */
    fun setDefSelectItem(position: Int) {
        this.notifyItemChanged(defItem)
        defItem = position
        this.notifyItemChanged(position)
    }

    fun setOnItemClicListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
