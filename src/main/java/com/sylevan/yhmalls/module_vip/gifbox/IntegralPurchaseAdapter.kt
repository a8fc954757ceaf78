/*
 * Binds the goods rows for direct purchase. Each row shows the direct price, a deduction icon, an
 * optional member label, a video or the first gallery image, the name, a row of service labels,
 * the actual price and the maximum coin deduction. The label's visibility and the sold-out mark
 * are toggled per row, because recycled views keep whatever the last bind set. The buy button is
 * shown only for immediate-buy goods, and taps on the row container go to the adapter's item-child
 * click listener.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.bean.GoodsDtos
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 积分礼包商品列表适配器
 */
class IntegralPurchaseAdapter(val ctx: Context, datas: List<GoodsDtos>, layoutId: Int) : CommonAdapter<GoodsDtos>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: GoodsDtos?, position: Int) {
        t ?: return
        holder ?: return
        val gsyPlayer = holder.getView<StandardGSYVideoPlayer>(R.id.gsyVideo_item_integral_purchase)
        val imageView = holder.getImageView(R.id.iv_item_integral_purchase)
        val payRuleTv = holder.getTextView(R.id.tv_purchase_origin_price)
        val deductionIcon = holder.getImageView(R.id.iv_deduction_100)
        val purchaseVipInfoTv = holder.getTextView(R.id.tv_purchase_vip_info)

        // formatDouble formats the originPrice for display after the "直购价 ¥" prefix.
        payRuleTv.text = "直购价 ¥" + MathUtils.formatDouble(t.originPrice)
        // icon supplies the image for the deduction badge, which is separate from the row's main
        // image.
        ImageLoaderManager.getInstance().load(mContext, t.icon, deductionIcon)
        // Type 300 hides the member label. Types 100 and 200 show it, with wording picked by
        // useType 100 or 200.
        if (t.type == 300) {
            purchaseVipInfoTv.visibility = View.GONE
        }
        if (t.useType == 100) {
            if (t.type == 100 || t.type == 200) {
                purchaseVipInfoTv.visibility = View.VISIBLE
                holder.setText(R.id.tv_purchase_vip_info, "${t.merName}会员专享")
            }
        }
        if (t.useType == 200) {
            if (t.type == 100 || t.type == 200) {
                purchaseVipInfoTv.visibility = View.VISIBLE
                holder.setText(R.id.tv_purchase_vip_info, "${t.merName}会员积分专享")
            }
        }
        // A non-null videoRealUrl switches the row to the video player; otherwise the player is
        // hidden and the image is shown.
        if (t.videoRealUrl != null) {
            gsyPlayer.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            gsyPlayer.setUp("http://video.example/" + t.videoRealUrl, false, "")
            gsyPlayer.backButton.visibility = View.GONE
        } else {
            gsyPlayer.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            // galleryImg is a comma-separated list; with the safe calls, a null galleryImg passes
            // null to the loader instead of throwing.
            var logo = t.galleryImg?.split(",")
            ImageLoaderManager.getInstance().load(mContext, logo?.get(0), imageView)
        }
        holder.setText(R.id.tv_purchase_goods_tile, t.goodsName)
        val labelNames = t.labelName

        // The container is emptied before inflating, so a recycled row does not pile its earlier
        // labels on top of the new ones; each name gets its own inflated label view.
        if (labelNames != null) {
            val labelContainer = holder.getView<LinearLayout>(R.id.ll_label_container)
            labelContainer.removeAllViews()
            for (name in labelNames) {
                val labelView = mInflater.inflate(R.layout.view_purchase_label, null)
                val textView = labelView.findViewById<TextView>(R.id.tv_purchase_service)
                textView.text = name
                labelContainer.addView(labelView)
            }
        }
        holder.setText(R.id.tv_purchase_price, "¥" + MathUtils.formatDouble(t.actualPrice))
        // cashMaxPrice is the largest amount, in yuan, that 乐乐币 can cover for this item.
        holder.setText(R.id.tv_purchase_dikou_rule, "乐乐币最高可抵${t.cashMaxPrice}元")
        // For immediate-buy goods the button is made visible, and setClickable(false) is applied
        // to the button itself.
        if (t.immediatelyBuy) {
            holder.setVisible(R.id.bt_giftbox_buy_now, true)
            holder.setClickable(R.id.bt_giftbox_buy_now, false)
        }
        holder.setOnItemChildClickListener(R.id.rl_integral_purchase)

        // Shows the sold-out mark at stock 0 and hides it for any other stock, so a reused row
        // does not keep a stale mark.
        if (t.stock == 0) {
            holder.getView<View>(R.id.iv_item_integral_purchase_sold_out).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.iv_item_integral_purchase_sold_out).visibility = View.GONE
        }

    }
}
