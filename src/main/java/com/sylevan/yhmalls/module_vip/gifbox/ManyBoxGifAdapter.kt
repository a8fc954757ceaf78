/*
 * Binds redeemable goods records into list rows showing the image, name, points price,
 * struck-through original price, remaining stock and a sold-out mark. The scope text depends on
 * item.type (200, 100 or anything else), and for 200 and 100 it also depends on useType.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.bean.RecordItem

class ManyBoxGifAdapter(records: MutableList<RecordItem>) :
        BaseQuickAdapter<RecordItem, BaseViewHolder>(R.layout.vip_item_manyboxgif, records) {


    override fun convert(helper: BaseViewHolder?, item: RecordItem?) {
        if (helper != null && item != null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, "https://img.shop.example/" + item.galleryImg,
                    helper.getView(R.id.iv_icon))
            helper.setText(R.id.tv_item_title, item.goodsName)
            helper.setText(R.id.tv_point, "${item.integral} 乐乐币")
            val tv_def_money = helper.getView<TextView>(R.id.tv_def_money)
            // toLong drops the fraction, so an originPrice of 19.9 shows as ￥19.
            tv_def_money.text = "￥${item.originPrice.toLong()}"
            setMiddleLine(tv_def_money)

            val tv_brand = helper.getView<TextView>(R.id.tv_brand)
            helper.setText(R.id.tv_total, "剩余${item.stock}件")
            val iv_sell_out = helper.getView<ImageView>(R.id.iv_sell_out)
            // Zero or negative stock shows the sold-out image. Both branches set visibility, so a
            // recycled row does not keep the previous item's state.
            if (item.stock <= 0) {
                iv_sell_out.visibility = View.VISIBLE
            } else {
                iv_sell_out.visibility = View.GONE
            }
            // The brand label stays hidden for every type, although the branches below still set
            // its text and background.
            tv_brand.visibility = View.GONE
            if (item.type == 200) {
                tv_brand.text = "品牌"
                tv_brand.setBackgroundResource(R.color.main_blue_txt_color)
                // useType 100 gives the plain member text. Any other value gives the points-member
                // text, followed by levelName in parentheses when it is not null.
                helper.setText(R.id.tv_address, if (item.useType != 100) {
                    "积分会员专享${if (item.levelName != null) "(${item.levelName})" else ""}"
                } else {
                    "会员专享"
                })
            } else if (item.type == 100) {
                tv_brand.text = "商场"
                tv_brand.setBackgroundResource(R.color.possible_result_points)
                // Same text as the type 200 case, prefixed by merName, or by nothing when merName
                // is null.
                helper.setText(R.id.tv_address, "${(item.merName)?.let {
                    item.merName
                    } ?: ""}${(if (item.useType != 100) {
                    "积分会员专享${if (item.levelName != null) "(${item.levelName})" else ""}"
                } else {
                    "会员专享"
                })}")
            } else {
                tv_brand.text = "平台"
                tv_brand.setBackgroundResource(R.color.main_blue_txt_color)
                helper.setText(R.id.tv_address, "全场通用")
            }
        }
    }

    /**
     * Replaces the paint's whole flag set with strike-through plus anti-aliasing, so any other
     * flags on that paint are cleared.
     */
    private fun setMiddleLine(textview: TextView?) {
        if (textview == null) {
            return
        }
        val tp = textview.getPaint()
        tp?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
