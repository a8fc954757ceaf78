/*
 * Binds a goods card from a Record: image, name, shop, distance, brand tag, struck-through
 * original price, sold-out badge, and a price whose unit is 乐乐币 when merType is 600 and 积分
 * otherwise. Each view's visibility is set both ways on every bind, so recycled cards carry no
 * visibility from earlier items.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.Record

class SpecialAdapter(data: List<Record>?) : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.layout_fgb_item, data) {

    override fun convert(holder: BaseViewHolder?, t: Record?) {
        if (holder == null || t == null) return
        //商品图
        ImageLoaderManager.getInstance().load(BaseApplication.instance, t.galleryImg, holder.getView(R.id.iv_icon))
        //商品名
        holder.setText(R.id.tv_goodsName, t.name)
        //积分
        holder.setText(R.id.tv_point, if (t.merType == 600) (t.maxPoint.toString() + "乐乐币") else t.maxPoint.toString() + "积分")
        //店名
        holder.setText(R.id.tv_name, t.shopName)
        //距离
        val tvJuli = holder.getView<TextView>(R.id.tv_juli)
        tvJuli.setText(DistanceUtil.format(t.distance))
        // The formatted distance is still written first, and only an exact 0.0 hides the label.
        if (t.distance == 0.0) {
            tvJuli.setVisibility(View.GONE)
        } else {
            tvJuli.setVisibility(View.VISIBLE)
        }


        val fl_name = holder.getView<FrameLayout>(R.id.fl_name)
        // fl_name is made visible on every bind, whatever the record holds.
        fl_name.visibility = View.VISIBLE

        //标签
        val tv_brandName = holder.getView<TextView>(R.id.tv_brandName)
        // A null or empty brandName hides the tag; a non-empty one shows it.
        if (t.brandName != null) {
            if (t.brandName!!.length > 0) {
                tv_brandName.visibility = View.VISIBLE
                tv_brandName.text = t.brandName
            } else {
                tv_brandName.visibility = View.GONE
            }
        } else {
            tv_brandName.visibility = View.GONE
        }

        //原价
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        // toLong drops any fractional part; for example, 99.9 prints as "￥99".
        tvPrice.setText("￥" + t.minOriginPrice.toLong())
        setMiddleLine(tvPrice)


        //是否售罄
        val iv_sell_out = holder.getView<ImageView>(R.id.iv_sell_out)
        //售罄
        if (t.stock <= 0) {
            // Any stock of zero or below, negative values included, shows the sold-out badge.
            iv_sell_out.visibility = View.VISIBLE
        } else {
            iv_sell_out.visibility = View.GONE
        }
    }

    /**
     * 加中划线
     */
    private fun setMiddleLine(textview: TextView?) {
        if (null == textview) {
            return
        }
        //中划线
        val paint = textview.paint
        // Assigning flags replaces every paint flag with just strike-through and anti-aliasing,
        // rather than adding to the flags already set.
        paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
