/*
 * Binds goods rows from Record2 items with an image, name and points. The original price is
 * truncated to whole yuan and struck through, and a sold-out badge appears when stock is zero or
 * below.
 */
package com.sylevan.yhmalls.module_vip.mall.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.Record2

class PointGoodsAdapter(data: MutableList<Record2>?) :
    BaseQuickAdapter<Record2, BaseViewHolder>(R.layout.vip_item_point_goods, data) {

    override fun convert(helper: BaseViewHolder?, item: Record2?) {
        if (helper != null && item != null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, item.galleryImg,helper.getView(R.id.iv_icon))
            helper.setText(R.id.tv_goods_name, item.name)
            helper.setText(R.id.tv_point, "${item.minPoint}积分")
            val textView = helper.getView<TextView>(R.id.tv_money)
            // The fraction is dropped, so 120.5 becomes ￥120.
            textView.text = "￥${item.minOriginPrice.toLong()}"
            val paint = textView.paint
            // This replaces all existing paint flags, so anti-aliasing is kept only because it is
            // included here.
            paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            val soldView = helper.getView<ImageView>(R.id.iv_sell_out)
            // Visibility is set in both branches so a recycled row does not keep a previous item's
            // badge.
            if (item.stock <= 0) {
                soldView.visibility = View.VISIBLE
            } else {
                soldView.visibility = View.GONE
            }
        }
    }
}
