/*
 * Binds points-exchange goods rows with an image, name, required points, a struck-through original
 * price and a sold-out badge.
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
import com.sylevan.yhmalls.module_vip.bean.RecordX

/**
 * 积分商品兑换
 */

class PointGAdapter(data: MutableList<RecordX>?) :
    BaseQuickAdapter<RecordX, BaseViewHolder>(R.layout.vip_item_point_g, data) {

    override fun convert(helper: BaseViewHolder?, item: RecordX?) {
        if (helper != null && item != null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, item.galleryImg,helper.getView(R.id.iv_icon))
            helper.setText(R.id.tv_goods_name, item.name)
            helper.setText(R.id.tv_need_point, "${item.minPoint}积分")

            val textView = helper.getView<TextView>(R.id.tv_y_money)

            // toLong drops the fraction, so 99.9 shows as ￥99.
            textView.text = "￥${item.minOriginPrice.toLong()}"

            val paint = textView.paint
            paint?.isAntiAlias = true
            // Assigning flags replaces every paint flag, including the anti-alias set just above,
            // so ANTI_ALIAS_FLAG is repeated here alongside the strike-through.
            paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            val soldView = helper.getView<ImageView>(R.id.iv_sell_out)
            // Both branches set visibility because holders are recycled; zero or negative stock
            // shows the badge.
            if (item.stock <= 0) {
                soldView.visibility = View.VISIBLE
            } else {
                soldView.visibility = View.GONE
            }
        }
    }
}
