/*
 * Fills a recommended-goods row from one RecommendRecord using the same view ids as the
 * points-mall adapters. It writes the redeemed count, two prices, brand, deduction icon and title.
 * It then shows either an inline video player or the first gallery image, plus a sold-out marker
 * when stock is 0.
 */
package com.sylevan.yhmalls.module_mine.home.adapter

import android.content.Context
import android.view.View

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.RecommendRecord
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class RecommendGoodsListAdapter(
    val ctx: Context,
    datas: MutableList<RecommendRecord>,
    layoutId: Int
) : CommonAdapter<RecommendRecord>(
    ctx,
    layoutId,
    datas
) {
    /**
     * A null holder or item skips the bind. actualPrice and cashMaxPrice are read with !!, so
     * either one being null throws.
     */
    override fun convert(holder: ViewHolder?, t: RecommendRecord?, position: Int) {
        holder?.let { vh ->

            t?.let {
                val standardGYSPlayer =
                    vh.getView<View>(R.id.gsyVideo_item_integral_purchase) as StandardGSYVideoPlayer
                val showImage = vh.getImageView(R.id.iv_item_integral_purchase)
                val tvOriginPrice = vh.getTextView(R.id.tv_purchase_origin_price)
                val ivDeduction100 = vh.getImageView(R.id.iv_deduction_100)
                val tvBrand = vh.getTextView(R.id.tv_brand)
                val tvYidui = vh.getTextView(R.id.tv_yidui)
                tvYidui.text = "已兑${it.totalCount}件"
                // tv_purchase_origin_price shows actualPrice here, while tv_purchase_price further
                // down shows cashMaxPrice. Both values go through formatDouble.
                tvOriginPrice.text = "直购价 \u00A5" + MathUtils.formatDouble(it.actualPrice!!)
                ImageLoaderManager.getInstance().load(mContext, it.icon, ivDeduction100)
                tvBrand.text = it.merLabel
                // A non-null videoRealUrl, appended to the fixed media host, switches to the
                // player and hides the image. setUp alone does not start playback.
                if (it.videoRealUrl != null) {
                    standardGYSPlayer.visibility = View.VISIBLE
                    showImage.visibility = View.GONE
                    standardGYSPlayer.setUp(
                        "http://media.shop.example/" + it.videoRealUrl,
                        false,
                        ""
                    )
                    standardGYSPlayer.backButton.visibility = View.GONE
                } else {
                    standardGYSPlayer.visibility = View.GONE
                    showImage.visibility = View.VISIBLE
                    // Only the first comma-separated path of galleryImg is loaded, so
                    // "p1.jpg,p2.jpg" loads "p1.jpg".
                    ImageLoaderManager.getInstance().load(mContext, it.galleryImg?.split(",")
                        ?.get(0), showImage)
                }
                vh.setText(R.id.tv_purchase_goods_tile, it.goodsName)
                vh.setText(R.id.tv_purchase_price, "\u00A5" + MathUtils.formatDouble(it.cashMaxPrice!!))

                vh.setOnItemChildClickListener(R.id.rl_point_mall)

                if (it.stock == 0) {
                    vh.getView<View>(R.id.iv_item_integral_purchase_sold_out).visibility =
                        View.VISIBLE
                }

            }

        }
    }
}
