/*
 * Fills each promoted-goods row with its image, name, remaining-stock badge, promotional price and
 * struck-through original price, place name and formatted distance. convert runs for each bound
 * row and registers the row frame as a child-click target. The image load goes through
 * ImageLoaderManager.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods.adapter

import android.graphics.Paint
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.baselib.bean.GoodsStockPromoteRes

class HomeRecommondAdapter(datas: MutableList<GoodsStockPromoteRes>) :
    CommonAdapter<GoodsStockPromoteRes>(
        BaseApplication.instance,
        R.layout.item_hot_products_layout,
        datas
    ) {

    override fun convert(holder: ViewHolder?, t: GoodsStockPromoteRes?, position: Int) {
        if (holder == null || t == null) return
        holder.setOnItemChildClickListener(R.id.rl_frame)
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            t.img,
            holder.getImageView(R.id.simp_banner)
        )
        holder.setText(R.id.tv_name, t.name)
        val tianshu = holder.getTextView(R.id.tianshu) as TextView
        tianshu.text = "剩余" + t.surplusStock + "件"
        // Stock picks the badge background: 50 or more is blue, 20 to 49 is yellow, below 20 is
        // red. For example, 35 remaining shows "剩余35件" on yellow. The ranges leave no gap, so one
        // branch always applies.
        when {
            t.surplusStock >= 50 -> tianshu.setBackgroundResource(R.drawable.shape_blue_5_left_right_crons_bg)
            t.surplusStock in 20..49 -> tianshu.setBackgroundResource(R.drawable.shape_yellow_5_left_right_crons_bg)
            t.surplusStock < 20 -> tianshu.setBackgroundResource(R.drawable.shape_red_5_two_crons_bg)
        }

        // toInt truncates prices to whole units, so 19.9 shows as ￥19. A null promotePrice makes
        // !! throw here.
        holder.setText(R.id.tv_newprice, "￥" + t.promotePrice!!.toInt())
        val orprice: TextView = holder.getTextView(R.id.tv_orprice)
        orprice.text = "￥" + t.originalPrice.toInt()
        setMiddleLine(orprice)
        holder.setText(R.id.tv_addre, t.placeName)
        val dis = DistanceUtil.format(t.distance)
        holder.setText(R.id.tv_dis, dis)

    }


    /**
     * Assigning flags replaces all existing paint flags with anti-aliasing plus strike-through,
     * which draws a line through the original price.
     */
    private fun setMiddleLine(textview: TextView?) {
        if (textview == null) return
        textview.paint?.apply { flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG }
    }
}
