/*
 * Fills discounted ReachShop rows with a banner image, the name, a remaining-stock badge styled by
 * count, the promote price, the struck-through original price, the place name and a distance
 * formatted by DistanceUtil. setMiddleLine is the helper that strikes through the original price.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ReachShop
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R

class InnerReachAdapter(ctx: Context, layoutId: Int, datas: List<ReachShop>) :
    CommonAdapter<ReachShop>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: ReachShop?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        holder.setOnItemChildClickListener(R.id.rl_frame)
        //折扣商品信息
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            t.img, holder.getImageView(R.id.simp_banner)
        )
        holder.setText(R.id.tv_name, t.name)
        //--------天枢设置BEGIN----------
        val textView = holder.getTextView(R.id.tianshu) as TextView
        textView.text = "剩余" + t.surplusStock + "件"
        // The three ranges cover every integer, so each row gets a badge: 60 picks the blue shape,
        // 35 the yellow one and 5 the red one, while both 20 and 49 pick the yellow one.
        if (t.surplusStock >= 50) {
            textView.setBackgroundResource(R.drawable.shape_blue_5_left_right_crons_bg)
        } else if (20 <= t.surplusStock && 49 >= t.surplusStock) {
            textView.setBackgroundResource(R.drawable.shape_yellow_5_left_right_crons_bg)
        } else if (t.surplusStock < 20) {
            textView.setBackgroundResource(R.drawable.shape_red_5_two_crons_bg)
        }
        //现价
        holder.setText(R.id.tv_newprice, "￥" + t.promotePrice.toInt())
        //原价
        val tvOrprice = holder.getTextView(R.id.tv_orprice)
        tvOrprice.text = "￥" + t.originalPrice.toInt()
        setMiddleLine(tvOrprice)
        //地址距离
        holder.setText(R.id.tv_addre, t.placeName)
        holder.setText(R.id.tv_dis, DistanceUtil.format(t.distance))
    }

    /**
     * Assigning flags replaces the paint's existing flags with strike-through plus anti-aliasing
     * rather than adding to them, so any other flag already set is dropped.
     */
    private fun setMiddleLine(textview: TextView?) {
        if (textview == null) {
            return
        }
        val paint = textview.paint
        if (paint != null) {
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
    }
}
