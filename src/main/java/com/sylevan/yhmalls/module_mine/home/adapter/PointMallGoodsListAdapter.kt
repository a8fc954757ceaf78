/*
 * Fills a points-mall goods row from one GoodsList through the CommonAdapter/ViewHolder base.
 * Prices, brand, title and the deduction icon are written on each bind, and then the item shows
 * either an inline video player or the first gallery image. Labels are rebuilt as inflated chips
 * inside ll_label_container. Flags on the item switch on the buy-now button and the sold-out
 * marker.
 */
package com.sylevan.yhmalls.module_mine.home.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.GoodsList
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class PointMallGoodsListAdapter(
    val ctx: Context,
    datas: MutableList<GoodsList>,
    layoutId: Int
) : CommonAdapter<GoodsList>(
    ctx,
    layoutId,
    datas
) {
    /**
     * Does nothing when holder or item is null. originPrice and actualPrice must be non-null,
     * because both are read with !!, which throws otherwise.
     */
    override fun convert(holder: ViewHolder?, t: GoodsList?, position: Int) {
        holder?.let { vh ->

            t?.let {
                val standardGYSPlayer =
                    vh.getView<View>(R.id.gsyVideo_item_integral_purchase) as StandardGSYVideoPlayer
                val showImage = vh.getImageView(R.id.iv_item_integral_purchase)
                val tvOriginPrice = vh.getTextView(R.id.tv_purchase_origin_price)
                val ivDeduction100 = vh.getImageView(R.id.iv_deduction_100)
                val tvBrand = vh.getTextView(R.id.tv_brand)
                tvOriginPrice.text = "直购价 \u00A5" + MathUtils.formatDouble(it.originPrice!!)
                ImageLoaderManager.getInstance().load(mContext, it.icon, ivDeduction100)
                tvBrand.text = it.merLabel
                // Any non-null videoRealUrl picks the video branch, even an empty one. The URL is
                // the fixed media host plus this relative path, set up with caching off and an
                // empty title, and playback is not started here.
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
                    // galleryImg holds comma-separated image paths and only the first is loaded,
                    // so "a.jpg,b.jpg" loads "a.jpg". A null galleryImg passes null to the loader.
                    ImageLoaderManager.getInstance().load(mContext, it.galleryImg?.split(",")
                        ?.get(0), showImage)
                }
                vh.setText(R.id.tv_purchase_goods_tile, it.goodsName)

                it.labelName?.let { labelList ->
                    val labelContainer = vh.getView<View>(R.id.ll_label_container) as LinearLayout
                    labelContainer.removeAllViews()//必须要添加remove，不然view重复添加报错
                    for (label in labelList) {
                        val view =
                            mInflater.inflate(R.layout.view_purchase_label, null)
                        val tvPurchaseService =
                            view.findViewById<View>(R.id.tv_purchase_service) as TextView
                        tvPurchaseService.text = label
                        labelContainer.addView(view)
                    }
                }


                vh.setText(R.id.tv_purchase_price, "\u00A5" + MathUtils.formatDouble(it.actualPrice!!))

                // cashMaxPrice is interpolated as it is, without the formatDouble step used for
                // the two prices above.
                vh.setText(R.id.tv_purchase_dikou_rule, "乐乐币最高可抵${it.cashMaxPrice}元")

                if (it.immediatelyBuy) {
                    vh.setVisible(R.id.bt_giftbox_buy_now, true)
                    vh.setClickable(R.id.bt_giftbox_buy_now, false)
                }

                vh.setOnItemChildClickListener(R.id.rl_point_mall)

                if (it.stock == 0) {
                    vh.getView<View>(R.id.iv_item_integral_purchase_sold_out).visibility =
                        View.VISIBLE
                }

            }

        }
    }
}
