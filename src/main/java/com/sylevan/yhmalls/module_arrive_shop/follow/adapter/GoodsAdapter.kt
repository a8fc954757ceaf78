/*
 * Binds one goods entry per row: a stock badge, image, name, sold count, current price,
 * struck-through original price, a horizontal tag strip, place name and distance. convert reads
 * every value from the GoodsInfo it is given and keeps no state between rows. Tags go to a new
 * TagShopAdapter on each bind, and clicks on the row frame go through the holder's child-click
 * handling.
 */
package com.sylevan.yhmalls.module_arrive_shop.follow.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.util.BigdecimalUtils
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_arrive_shop.R

class GoodsAdapter(ctx: Context, layoutId: Int, datas: MutableList<GoodsInfo>) :
    CommonAdapter<GoodsInfo>(ctx, layoutId, datas) {

    /**
     * A null holder or item skips binding entirely, so the row's views keep whatever they showed
     * before.
     */
    override fun convert(holder: ViewHolder?, t: GoodsInfo?, position: Int) {
        holder ?: return
        t ?: return

        val tvShengyuTips = holder.getTextView(R.id.tvsehgnyutips)

        // Background colour reflects how much stock is left
        if (t.surplusStock >= 50) {
            tvShengyuTips.setBackgroundResource(R.drawable.blue_drawble)
        } else if (t.surplusStock in 20..49) {
            tvShengyuTips.setBackgroundResource(R.drawable.yellow_drawable)
        } else if (t.surplusStock < 20) {
            tvShengyuTips.setBackgroundResource(R.drawable.red_drawable)
        }

        holder.setText(R.id.tvsehgnyutips, "剩余" + t.surplusStock + "件")

        var imageView = holder.getImageView(R.id.simpleDraweeView)
        ImageLoaderManager.getInstance()
            .load(BaseApplication.instance, t.img, imageView)

        holder.setText(R.id.tv_name, t.name)
        // The sold count is the promotion quota minus what is left, e.g. promoteStock 100 and
        // surplusStock 30 shows 70.
        holder.setText(R.id.tv_shegnyu, "已售" + (t.promoteStock - t.surplusStock) + "件")
        // The price shown is promotePrice minus placePrice, and toInt drops any fraction.
        holder.setText(R.id.tv_newprice, "￥" + BigdecimalUtils.getDouble(t.promotePrice - t.placePrice).toInt())

        holder.getView<TextView>(R.id.tv_orprice).run {
            text = "￥" + BigdecimalUtils.getDouble(t.originalPrice).toInt()
            setMiddleLine(this)
        }

        holder.getView<RecyclerView>(R.id.rcv_tag).run {

            val tagList = t.tagList
            // Both branches set visibility, so a reused holder from a row with tags does not keep
            // showing them for a row without tags.
            if (null != tagList && tagList.size != 0) {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.HORIZONTAL, false)
                adapter = TagShopAdapter(
                    BaseApplication.instance,
                    R.layout.item_tag,
                    tagList
                )
            } else {
                visibility = View.GONE
            }

        }

        holder.setText(R.id.tv_addre, t.placeName)
        holder.setText(R.id.tv_dis, DistanceUtil.format(t.distance))
        holder.setOnItemChildClickListener(R.id.rl_frame)

    }


    private fun setMiddleLine(textview: TextView?) {
        val paint: TextPaint
        if (textview == null) {
            return
        }
        paint = textview.paint
        if (paint != null) {
            // Assigning flags replaces all of the paint's existing flags with just anti-aliasing
            // and strike-through.
            paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

}
