/*
 * Fills each goods card in a BaseQuickAdapter list. A card shows a stock label whose background
 * depends on remaining stock, an image, an optional coupon line, a name, a computed price and a
 * struck-through original price. It also shows a horizontal tag list, the place name and a
 * formatted distance. Every optional view gets its visibility set in both branches because
 * recycled holders keep whatever the previous item left.
 */
package com.sylevan.yhmalls.module_arrive_shop.home.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.util.BigdecimalUtils
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.layout_manager.NoScrollLinearLayoutManager as NoScrollLinerLayoutManager
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.follow.adapter.TagShopAdapter

class ArriveGoodsAdapter(datas: MutableList<GoodsInfo>?)
    : BaseQuickAdapter<GoodsInfo, BaseViewHolder>(R.layout.item_arrive_goods, datas) {
    override fun convert(helper: BaseViewHolder?, item: GoodsInfo?) {
        helper?.let { holder ->
            item?.let {
                val textNum = holder.getView<View>(R.id.tvsehgnyutips) as TextView
                // Three ranges cover all whole stock counts: 50 and up uses blue_drawble, 20 to 49
                // uses yellow_drawable, and below 20 uses red_drawable; for example, 35 picks the
                // yellow one.
                when {
                    it.surplusStock >= 50 -> {
                        textNum.setBackgroundResource(R.drawable.blue_drawble)
                    }
                    it.surplusStock in 20..49 -> {
                        textNum.setBackgroundResource(R.drawable.yellow_drawable)
                    }
                    it.surplusStock < 20 -> {
                        textNum.setBackgroundResource(R.drawable.red_drawable)
                    }
                }
                textNum.text = "剩余" + it.surplusStock + "件"

                // The image is loaded through the shared loader with the application context, not
                // the row's context.
                ImageLoaderManager.getInstance().load(BaseApplication.instance, item.img, holder.getView(R.id.simpleDraweeView))

                val tvCoupon = holder.getView<View>(R.id.tv_coupon) as TextView
                val goShopCoupon = item.goShopCoupon
                if (goShopCoupon != null) {
                    tvCoupon.visibility = View.VISIBLE
                    tvCoupon.text = "商场补贴券 " + BigdecimalUtils.getDouble(goShopCoupon.quota) + "元"
                } else {
                    tvCoupon.visibility = View.GONE
                }
                holder.setText(R.id.tv_name, it.name)
                // The shown price is promotePrice minus placePrice, and toInt drops any fraction,
                // so if getDouble returns 12.8 the label reads ￥12.
                val calculataNum = it.promotePrice - it.placePrice
                holder.setText(R.id.tv_newprice, "￥" + BigdecimalUtils.getDouble(calculataNum).toInt())
                val orPrice = holder.getView<View>(R.id.tv_orprice) as TextView
                // The original price is truncated the same way before the strike-through is
                // applied.
                orPrice.text = "￥" + it.originalPrice.toInt()
                setMiddleLine(orPrice)
                val rcvTag = holder.getView<View>(R.id.rcv_tag) as RecyclerView
                val tagList = item.tagList
                // A fresh layout manager and TagShopAdapter are created on every bind, and a null
                // or empty tag list hides the row.
                if (tagList!=null && tagList!!.size!=0) {
                    rcvTag.visibility = View.VISIBLE
                    rcvTag.layoutManager = NoScrollLinerLayoutManager(BaseApplication.instance, RecyclerView.HORIZONTAL, false)
                    val tagalAdapter = TagShopAdapter(BaseApplication.instance, R.layout.item_tag,tagList)
                    rcvTag.adapter = tagalAdapter
                } else {
                    rcvTag.visibility = View.GONE
                }
                holder.setText(R.id.tv_addre, it.placeName)
                holder.setText(R.id.tv_dis, DistanceUtil.format(it.distance))
            }
        }
    }

    /**
     * 设置中划线
     */
    private fun setMiddleLine(textview: TextView?) {
        if (textview != null) {
            val paint = textview.paint
            // Assigning flags replaces every flag the paint had with just strike-through and
            // anti-aliasing, rather than adding to them.
            paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

    }

}
