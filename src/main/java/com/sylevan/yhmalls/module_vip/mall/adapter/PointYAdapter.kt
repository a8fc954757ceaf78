/*
 * Binds exchange goods rows from Record1, which carries point, price and galleryImgUrl instead of
 * the min-prefixed fields. The layout and sold-out rules match the other points adapters.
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
import com.sylevan.yhmalls.module_vip.bean.Record1

/**
 * 积分商品兑换
 */

class PointYAdapter(data: MutableList<Record1>?) :
    BaseQuickAdapter<Record1, BaseViewHolder>(R.layout.vip_item_point_y, data) {

    override fun convert(helper: BaseViewHolder?, item: Record1?) {
        if (helper != null && item != null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, item.galleryImgUrl,helper.getView(R.id.iv_icon))
            helper.setText(R.id.tv_goods_name, item.name)
            // Shows the single point value, so 300 becomes "300积分".
            helper.setText(R.id.tv_need_point, "${item.point}积分")
            val textView = helper.getView<TextView>(R.id.tv_y_money)
            // toLong truncates, so a price of 59.99 reads ￥59.
            textView.text = "￥${item.price.toLong()}"
            val paint = textView.paint
            paint?.isAntiAlias = true
            // This assignment overwrites the flags set by isAntiAlias above, which is why
            // ANTI_ALIAS_FLAG is ORed in again.
            paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            val soldView = helper.getView<ImageView>(R.id.iv_sell_out)
            // Stock of zero or less shows the badge; the else branch clears it on recycled
            // holders.
            if (item.stock <= 0) {
                soldView.visibility = View.VISIBLE
            } else {
                soldView.visibility = View.GONE
            }
        }
    }
}
