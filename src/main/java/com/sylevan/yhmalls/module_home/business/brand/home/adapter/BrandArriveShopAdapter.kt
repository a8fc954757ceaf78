/*
 * Binds goods available at a store into list rows through the AutoLoadMoreAdapter base. Each row
 * shows a stock badge, an image, an optional mall coupon, the name, a new price, a struck-through
 * tag price, a horizontal row of tags, the place and the distance. Each row builds its own tag
 * list, with a fresh layout manager and TagsShopAdapter on every bind.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.adapter.AutoLoadMoreAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.GoodsInfo
import com.sylevan.yhmalls.baselib.util.BigdecimalUtils
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.tag.TagTextView
import com.sylevan.yhmalls.module_home.R

class BrandArriveShopAdapter(datas: List<GoodsInfo>) : AutoLoadMoreAdapter<GoodsInfo>(BaseApplication.instance, R.layout.item_brand_arrive_goods, datas) {
    override fun convert(holder: ViewHolder?, t: GoodsInfo?, position: Int) {
        if (holder == null || t == null){
            return
        }
        val textView = holder.getTextView(R.id.tvsehgnyutips)
        // The badge colour follows the remaining stock: 50 or more is blue, 20 to 49 is yellow,
        // below 20 is red. For example, 35 falls in 20..49 and gets the yellow background.
        if (t.surplusStock >= 50){
            textView.setBackgroundResource(R.drawable.blue_drawble)
        }else if (t.surplusStock in 20..49){
            textView.setBackgroundResource(R.drawable.yellow_drawable)
        }else if ( t.surplusStock < 20){
            textView.setBackgroundResource(R.drawable.red_drawable)
        }
        textView.text = "剩余${t.surplusStock}件"
        ImageLoaderManager.getInstance().load(BaseApplication.instance, t.img, holder.getImageView(R.id.simpleDraweeView))
        val tvCoupon = holder.getTextView(R.id.tv_coupon)
        val goShopCoupon = t.goShopCoupon //商场补贴券
        if (goShopCoupon != null) {
            tvCoupon.visibility = View.VISIBLE
            // The coupon line appears only when goShopCoupon is present. Its quota goes through
            // BigdecimalUtils.getDouble before it is shown in yuan.
            tvCoupon.text = "商场补贴券 ${BigdecimalUtils.getDouble(goShopCoupon.quota)}元"
        } else {
            tvCoupon.visibility = View.GONE
        }
        val tagTextView = holder.getView(R.id.tv_tag_name) as TagTextView
        tagTextView.text = t.name
        // The new price is promotePrice minus placePrice: 299 - 100 shows as ￥199. toInt then
        // drops any fraction left after getDouble instead of rounding it.
        var nPrice = t.promotePrice - t.placePrice // 新发布的商品展示 促销价 减去 地点价
        //新品价
        holder.setText(R.id.tv_newprice, "￥${BigdecimalUtils.getDouble(nPrice).toInt()}")
        //市场吊牌价
        val orPrice = holder.getView(R.id.tv_orprice) as TextView
        // The tag price is also cut to whole units by toInt, so 129.9 shows as ￥129.
        orPrice.text = "￥${t.originalPrice.toInt()}"
        setMiddleLine(orPrice)
        val tagRecyclerView = holder.getView(R.id.rcv_tag) as RecyclerView
        val tagsList = t.tagList
        // A null or empty tag list hides the tag row. Otherwise a new layout manager and adapter
        // are attached on every bind, replacing whatever the recycled row held.
        if (tagsList == null || tagsList.size == 0){
            tagRecyclerView.visibility = View.GONE
        }else {
            tagRecyclerView.visibility = View.VISIBLE
            tagRecyclerView.layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.HORIZONTAL, false)
            tagRecyclerView.adapter = TagsShopAdapter(BaseApplication.instance, R.layout.item_tags, tagsList)
        }
        holder.setText(R.id.tv_addre, t.placeName)
        holder.setText(R.id.tv_dis, DistanceUtil.format(t.distance))
        holder.setOnItemChildClickListener(R.id.rl_frame)
    }


    /**
     * 设置中划线并加清晰
     * @param textview
     */
    private fun setMiddleLine(textview: TextView?) {
        if (textview == null) {
            return
        }
        val paint: TextPaint = textview.paint ?: return
        // Assigning flags replaces every flag the paint had with just strike-through and
        // anti-aliasing. The call runs on every bind, so recycled rows always end up in the same
        // state.
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
