/*
 * Binds each BrandInfo into a layout_mall_item row for the mall list. A row shows the icon from
 * bgImg, the trimmed name, the follow and activity counts, the address, and a status tag that
 * depends on nousage. It also has a horizontal strip of promotion images built from
 * goodsStockPromoteDoList. Taps on tv_isfollow and clyout_content are only registered here and go
 * to whatever item-child listener the host sets. The swipe menu's top action reorders this
 * adapter's own data list in place.
 */
package com.sylevan.yhmalls.module_mine.follow.mall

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

/**
 * The list passed in is handed to BaseQuickAdapter as the backing data, which is the same list the
 * move-to-top click mutates.
 */
class MallAdapter(data: MutableList<BrandInfo>?) :
    BaseQuickAdapter<BrandInfo, BaseViewHolder>(R.layout.layout_mall_item, data) {

    override fun convert(
        helper: BaseViewHolder?,
        item: BrandInfo?
    ) {
        // The early return lets the later code run only with a real holder and item.
        if (helper == null || item == null) return
        ImageLoaderManager.getInstance()
            .load(
                BaseApplication.instance as Context,
                item?.bgImg,
                helper?.getView<ImageView>(R.id.iv_icon)
            )
        helper?.setText(R.id.tv_title, item.name.trim())
        // The count is turned into text and suffixed, so a followCount of 12 shows "12人关注".
        helper?.setText(R.id.tv_follow, item?.followCount.toString() + "人关注")
        helper?.setText(R.id.tv_address, item?.marketAddress)
        // Registering these ids routes taps on the follow control and the row body to the
        // adapter's OnItemChildClickListener instead of handling them here.
        helper?.addOnClickListener(R.id.tv_isfollow)
        helper?.addOnClickListener(R.id.clyout_content)
        // The activity count is built the same way as the follow count, e.g. 4 gives "4场活动".
        helper?.setText(R.id.tv_activitys, item?.activityCount.toString() + "场活动")
        val swipeLayout = helper?.getView<SwipeLayout>(R.id.sl_reback)
        val tvTop = helper?.getView<TextView>(R.id.tv_top)
        // Close the swipe menu and move the item to the top of the list
        tvTop?.setOnClickListener {
            swipeLayout?.close()
            // layoutPosition is read when the tap happens, not when the row was bound, so it
            // reflects any moves made since binding.
            val from = helper.layoutPosition
            // Row 0 is already on top, and indexes at or past data.size cannot be removed. For
            // example, from 3 takes item 3 out and reinserts it at index 0, shifting items 0 to 2
            // down by one.
            if (from > 0 && from < data.size) {
                data.add(0, data.removeAt(from))
                // A single move notification animates the row to the top without rebinding the
                // whole list.
                notifyItemMoved(from, 0)
            }
        }
        var tvTitleState = helper?.getView<TextView>(R.id.tv_title_state)
        val vTempDeg = helper?.getView<View>(R.id.v_temp_der)
        // Both branches set visibility because recycled rows keep the previous item's state. A
        // nousage of 0 hides the tag and its divider, and any other value shows them.
        if (item?.nousage == 0) {
            tvTitleState!!.visibility = View.GONE
            vTempDeg!!.visibility = View.GONE
        } else {
            tvTitleState!!.visibility = View.VISIBLE
            vTempDeg!!.visibility = View.VISIBLE
        }


        val brandIntroductionRly = helper.getView<LinearLayout>(R.id.llyout_brand_goods)

        var goodsStockPromoteDoList = item!!.goodsStockPromoteDoList
        // A null list and an empty list both hide the whole promotion section.
        if (goodsStockPromoteDoList == null || goodsStockPromoteDoList!!.isEmpty()) {

            brandIntroductionRly!!.visibility = View.GONE

        } else {
            brandIntroductionRly!!.visibility = View.VISIBLE
            // The tip counts the entries, so three promotions give "3家门店贴补".
            helper.setText(
                R.id.tv_brand_romotion_tip,
                goodsStockPromoteDoList!!.size.toString() + "家门店贴补"
            )
            helper.setText(R.id.tv_brand_romotion_publish_time, "小时前上新")


            val companyBrandIntroductionRecyclerView = helper.getView<RecyclerView>(R.id.rcv_brand_goods)

            // A new horizontal layout manager is attached on every bind that has promotions, using
            // the application context.
            companyBrandIntroductionRecyclerView.layoutManager = LinearLayoutManager(
                BaseApplication.instance as Context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // A fresh anonymous CommonAdapter over this item's list is created per bind and
            // attached through also, so the strip reflects the item just bound.
            object :
                CommonAdapter<GoodsStockPromoteDo>(
                    BaseApplication.instance as Context,
                    R.layout.item_brand_goods_img,
                    goodsStockPromoteDoList!!
                ) {
                override fun convert(
                        holder: ViewHolder?,
                        t: GoodsStockPromoteDo?,
                        position: Int
                ) {
                    // Only entries with a non-empty logo trigger an image load.
                    if (holder != null && t != null && t.logo.length>0) {
                    ImageLoaderManager.getInstance()
                        .load(
                            BaseApplication.instance as Context,
                            t.logo,
                            holder.getImageView(R.id.riv_goods_img)
                        )
                    }
                }
            }.also { companyBrandIntroductionRecyclerView.adapter = it }
        }
    }



}
