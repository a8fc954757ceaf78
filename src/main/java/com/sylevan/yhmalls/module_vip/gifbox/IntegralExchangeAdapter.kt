/*
 * Binds the goods rows for points exchange. Each row shows either a video player or the first
 * gallery image, plus the name, the price in 乐乐币, the struck-through original price and a member
 * label. A sold-out mark is shown when stock is 0, along with the remaining count. Every
 * visibility that varies is set on both branches, because recycled rows keep the state of their
 * last bind. Taps on the row container are reported through the adapter's item-child click
 * listener.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.GoodsDtos
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 积分礼包商品列表适配器
 */
class IntegralExchangeAdapter(ctx: Context, datas: List<GoodsDtos>, layoutId: Int) : CommonAdapter<GoodsDtos>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: GoodsDtos?, position: Int) {
        t ?: return
        holder ?: return
        val gsyPlayer = holder.getView<StandardGSYVideoPlayer>(R.id.gsyVideo_item_integral_exchange)
        val imageView = holder.getImageView(R.id.iv_item_integral_exchange)
        // A non-null videoRealUrl switches the row to the video player and hides the image;
        // otherwise the player is hidden and the image is shown.
        if (t.videoRealUrl != null) {
            gsyPlayer.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            gsyPlayer.backButton.visibility = View.GONE
            gsyPlayer.setUp("http://video.example/" + t.videoRealUrl, false, "")
        } else {
            gsyPlayer.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            // galleryImg is a comma-separated list and only its first entry is shown, so a row
            // without a video needs galleryImg to be present.
            val logo = t.galleryImg!!.split(",")
            ImageLoaderManager.getInstance().load(mContext, logo[0], imageView)
        }
        holder.setText(R.id.tv_exchange_goods_tile, t.goodsName)
        holder.setText(R.id.tv_exchange_lele_price, "${t.integral}乐乐币")
        // toInt truncates, so an originPrice of 99.9 is shown as ¥99.
        holder.setText(R.id.tv_exchange_price, "¥${t.originPrice.toInt()}")
        val originPriceView = holder.getView<TextView>(R.id.tv_exchange_price)
        // Strike-through is added to the paint's flags, keeping anti-aliasing.
        originPriceView.paint.flags = originPriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The label comes from type and useType. Type 300 gets the universal text. Types 100 and
        // 200 get a merchant text whose wording is picked by useType 100 or 200.
        if (t.type == 300) {
            holder.setText(R.id.tv_exchange_vip_info, "全场通用")
        }
        if (t.useType == 100) {
            if (t.type == 100 || t.type == 200) {
                holder.setText(R.id.tv_exchange_vip_info, "${t.merName}会员专享")
            }
        }
        if (t.useType == 200) {
            if (t.type == 100 || t.type == 200) {
                holder.setText(R.id.tv_exchange_vip_info, "${t.merName}会员积分专享")
            }
        }
        // Routes taps on the row container to the adapter's item-child click listener, which
        // receives the position.
        holder.setOnItemChildClickListener(R.id.rl_integral_exchange)

        // The sold-out mark is made visible when stock is 0 and hidden for other stock values,
        // because rows are recycled.
        if (t.stock == 0) {
            holder.getView<View>(R.id.iv_item_integral_exchange_sold_out).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.iv_item_integral_exchange_sold_out).visibility = View.GONE
        }
        holder.setText(R.id.tv_exchange_left_count, "剩余${t.stock}件")
    }
}
