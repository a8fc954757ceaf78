/*
 * Binds followed-shop BrandInfo rows into the same layout_mall_item layout used for malls. The
 * icon comes from logo, and the address joins placeName, floor and houseNumber. A promotion strip
 * built from businessGoodsResList is captioned with the lowest promoted price. Follow and row-body
 * taps are registered as child clicks for FollowShopActivity's listener. The swipe menu's top
 * action moves the row to the front of this adapter's data list in place, and each bind that has
 * goods attaches a new nested strip adapter.
 */
package com.sylevan.yhmalls.module_mine.follow.shop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BrandInfo
import com.sylevan.yhmalls.baselib.bean.GoodsStockPromoteDo
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R

class ShopAdapter(
    data: MutableList<BrandInfo>?
) : BaseQuickAdapter<BrandInfo, BaseViewHolder>(R.layout.layout_mall_item,data) {

    override fun convert(
        helper: BaseViewHolder?,
        item: BrandInfo?
    ) {
        if (helper == null || item == null) return
        ImageLoaderManager.getInstance()
            .load(BaseApplication.instance as Context, item?.logo, helper?.getView<ImageView>(R.id.iv_icon))
        helper?.setText(R.id.tv_title, item.name.trim())
        helper?.setText(R.id.tv_follow, item?.followCount.toString() + "人关注")
        // The three parts are joined with no separator, so "Mall", "2F" and "B12" display as
        // "Mall2FB12".
        helper?.setText(R.id.tv_address,
                "${item?.placeName}${item?.floor}${item?.houseNumber}")

        helper?.addOnClickListener(R.id.tv_isfollow)
        helper?.addOnClickListener(R.id.clyout_content)

        val swipeLayout = helper?.getView<SwipeLayout>(R.id.sl_reback)
        val tvTop = helper?.getView<TextView>(R.id.tv_top)
        // Close the swipe menu and move the item to the top of the list
        tvTop?.setOnClickListener {
            swipeLayout?.close()
            // layoutPosition is read when the tap happens, so it reflects moves made after this
            // row was bound.
            val from = helper.layoutPosition
            // Only rows below the top move. For example, from 2 removes that item and reinserts it
            // at index 0, and the other two rows each shift down one.
            if (from > 0) {
                data.add(0, data.removeAt(from))
                notifyItemMoved(from, 0)
            }
        }
        val tvTitleState = helper?.getView<TextView>(R.id.tv_title_state)
        val vTempDeg = helper?.getView<View>(R.id.v_temp_der)
        // Both branches set visibility because recycled rows keep the previous item's state. A
        // nousage of 0 hides the tag and its divider.
        if (item?.nousage == 0) {
            tvTitleState!!.visibility = View.GONE
            vTempDeg!!.visibility = View.GONE
        } else {
            tvTitleState!!.visibility = View.VISIBLE
            vTempDeg!!.visibility = View.VISIBLE
        }


        val brandIntroductionRly = helper.getView<LinearLayout>(R.id.llyout_brand_goods)

        val businessGoodsResList = item?.businessGoodsResList
        // isNullOrEmpty covers null and empty lists alike. The smart cast lets the list be passed
        // as non-null to the nested adapter below.
        if (businessGoodsResList.isNullOrEmpty()) {

            brandIntroductionRly!!.visibility = View.GONE

        } else {
            brandIntroductionRly!!.visibility = View.VISIBLE
            // The tip shows the lowest promoted price, so 9.9 displays as "最低到手 9.9元".
            helper.setText(
                R.id.tv_brand_romotion_tip,
                "最低到手 ${item!!.minPromotePrice}元"
            )
            helper.setText(R.id.tv_brand_romotion_publish_time, "小时前上新")


            val companyBrandIntroductionRecyclerView =
                helper.getView<RecyclerView>(R.id.rcv_brand_goods)

            // A new horizontal layout manager is attached each time a shop with goods is bound.
            companyBrandIntroductionRecyclerView.layoutManager = LinearLayoutManager(
                BaseApplication.instance as Context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // The strip adapter is rebuilt per bind over this shop's goods list and attached
            // through also.
            object :
                CommonAdapter<GoodsStockPromoteDo>(
                    BaseApplication.instance as Context,
                    R.layout.item_brand_goods_img,
                    businessGoodsResList
                ) {
                override fun convert(
                        holder: ViewHolder?,
                        t: GoodsStockPromoteDo?,
                        position: Int
                ) {
                    // Goods images come from mainImg, and only entries with a non-empty mainImg
                    // trigger a load.
                    if (holder != null && t != null && t.mainImg.length > 0) {
                    ImageLoaderManager.getInstance()
                        .load(
                            BaseApplication.instance as Context,
                            t.mainImg,
                            holder.getImageView(R.id.riv_goods_img)
                        )
                    }
                    }
                }.also { companyBrandIntroductionRecyclerView.adapter = it }
            }
    }


}
