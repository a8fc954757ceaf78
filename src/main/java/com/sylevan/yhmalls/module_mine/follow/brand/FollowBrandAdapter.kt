/*
 * Binds one followed-brand record to a list row. It loads the logo and fills in the name, follower
 * count, store info and activity count, then chooses a normal or all-grey color scheme from
 * nousage and labels the pin button from top. Each bind also registers child clicks on the content
 * area and the follow and pin buttons for the hosting screen to handle. It also posts a task that
 * sizes the slide panel to the content row's height.
 */
package com.sylevan.yhmalls.module_mine.follow.brand

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.RecordBrand
import com.sylevan.yhmalls.baselib.config.BaseColor
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R

/**
 * desc 我的关注-品牌
 */
class FollowBrandAdapter(ctx: Context, layoutId: Int, datas: MutableList<RecordBrand>) :
    CommonAdapter<RecordBrand>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: RecordBrand?, position: Int) {
        // A null record or holder leaves the row unbound, and nothing below runs.
        t ?: let {
            return
        }

        holder ?: let {
            return
        }

        ImageLoaderManager.getInstance().load(mContext, t.logo, holder.getImageView(R.id.civ_brand_logo))
        val tvBrandName = holder.getTextView(R.id.tv_brand_name)
        val tvFollowCount = holder.getTextView(R.id.tv_follow_brand_count)
        val tvShopMsg = holder.getTextView(R.id.tv_brand_shop_info)
        val tvBrandGoodCount = holder.getTextView(R.id.tv_promotion_name)
        val tvDiscount = holder.getTextView(R.id.tv_brand_romotion_tip)
        val tvDiscountTime = holder.getTextView(R.id.tv_brand_romotion_publish_time)

        tvBrandName.text = t.name
        // A followNumber of 12 shows as "12人关注" (12 people following).
        tvFollowCount.text = "${t.followNumber}人关注"
        // 按品牌类型显示门店信息
        when (t.type) {
            // Type 2 shows the store count in a fixed Shanghai city-store phrase and type 5 shows
            // the market address; any other type leaves tvShopMsg untouched.
            2 -> tvShopMsg.text = "上海 城市门店 ${t.shopCount}家"
            5 -> tvShopMsg.text = "${t.marketAddress}"
        }
        // Zero activities hides the label, while 3 would show "3场活动" (3 events). This view gets no
        // color from either color branch below.
        if (t.activeCount == 0) {
            tvBrandGoodCount.visibility = View.GONE
        } else {
            tvBrandGoodCount.visibility = View.VISIBLE
            tvBrandGoodCount.text = "${t.activeCount}场活动"
        }

        // nousage 为 0 时使用默认配色，否则统一置灰
        if (t.nousage == 0) {
            // These ARGB constants are Long. toInt() keeps the low 32 bits, so 0xFF333333 becomes
            // an opaque color int.
            val defBlackColor = BaseColor.MAIN_TXT_BLACK
            tvBrandName.setTextColor(defBlackColor.toInt())
            val defGrayColor = BaseColor.THIRD_TXT_BLACK
            tvFollowCount.setTextColor(defGrayColor.toInt())
            val defLightGrayColor = BaseColor.SECOND_TXT_BLACK
            tvShopMsg.setTextColor(defLightGrayColor.toInt())
            val discountRedColor = BaseColor.MAIN_RED
            tvDiscount.setTextColor(discountRedColor.toInt())
            tvDiscountTime.setTextColor(defLightGrayColor.toInt())
        } else {
            // Any nonzero nousage greys all five text views with a single resource color instead
            // of the per-field palette.
            val grayColor = BaseApplication.instance.resources.getColor(R.color.second_txt_color)
            tvBrandName.setTextColor(grayColor)
            tvFollowCount.setTextColor(grayColor)
            tvShopMsg.setTextColor(grayColor)
            tvDiscount.setTextColor(grayColor)
            tvDiscountTime.setTextColor(grayColor)
        }
        val itemContent = holder.getView<View>(R.id.clyout_content) as ConstraintLayout
        val llyoutSlide = holder.getView<View>(R.id.llyout_slide) as LinearLayout
        dynamicHeight(itemContent, llyoutSlide)
        // Only these three child ids are reported to the adapter's child click listener.
        holder.setOnItemChildClickListener(R.id.clyout_content)
        holder.setOnItemChildClickListener(R.id.tv_follow)
        holder.setOnItemChildClickListener(R.id.tv_top)
        val vInterval = holder.getView<View>(R.id.v_view) as View

        // A pinned item (top == 1) shows the v_view spacer and offers "取消置顶" (unpin); otherwise
        // the spacer is removed and the button reads "置顶" (pin).
        if (t.top == 1) {
            vInterval.visibility = View.VISIBLE
            holder.setText(R.id.tv_top, "取消置顶")
        } else {
            vInterval.visibility = View.GONE
            holder.setText(R.id.tv_top, "置顶")
        }
    }

    // 动态设置高度
    fun dynamicHeight(itemContent: ConstraintLayout, llyoutSlide: LinearLayout) {
        // The copy is deferred with post so that itemContent has been measured first; reading its
        // height during binding can give 0 for a fresh row. Assigning layoutParams back requests a
        // new layout with the copied height.
        itemContent.post {
            val rLayoutParams = llyoutSlide.layoutParams
            rLayoutParams?.let {
                it.height = itemContent.height
            }

            llyoutSlide.layoutParams = rLayoutParams
        }

    }
}
