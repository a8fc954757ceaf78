/*
 * Supplies banner pages, each showing an image with rounded corners and an optional caption whose
 * text and background colors come from the item. Holders cache their two views and are rebound per
 * page, and caption visibility is set on each bind.
 */
package com.sylevan.yhmalls.module_vip.mall.adapter

import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.AutoSizeImageView
import com.sylevan.yhmalls.module_vip.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class VipBannerAdapter(imageUrls: List<MarketAlmightyBean>?) :
    BannerAdapter<MarketAlmightyBean, VipBannerAdapter.LayoutHolder>(imageUrls) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): LayoutHolder {
        // Inflating with no parent leaves the view without layout params, so full-size
        // RecyclerView params are set explicitly below.
        val view = View.inflate(BaseApplication.instance, R.layout.vip_banner_item, null)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        // Corner rounding of 10dp, converted to pixels, is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(view, ScreenUtil.dip2px(BaseApplication.instance, 10f).toFloat())
        }
        return LayoutHolder(view)
    }

    override fun onBindView(
        holder: LayoutHolder?,
        data: MarketAlmightyBean?,
        position: Int,
        size: Int
    ) {
        if (holder != null && data != null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, data.img, holder.imgIcon)
            // An empty or null description hides the caption; both branches set visibility so
            // recycled pages stay correct.
            if (TextUtils.isEmpty(data.description)) {
                holder.tvInfo.visibility = View.GONE
            } else {
                holder.tvInfo.visibility = View.VISIBLE
                holder.tvInfo.text = data.description
                // Colors are stored as hex without '#', so fontColor "ff0000" parses as "#ff0000",
                // and a missing value falls back to white. Malformed hex makes parseColor throw.
                holder.tvInfo.setTextColor( Color.parseColor("#${if (data.fontColor.isNullOrEmpty()) "ffffff" else data.fontColor}"))

                // A missing bgColor falls back to a black caption background.
                holder.tvInfo.setBackgroundColor( Color.parseColor("#${if (data.bgColor.isNullOrEmpty()) "000000" else data.bgColor}"))
            }

        }
    }

    class LayoutHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgIcon: AutoSizeImageView = itemView.findViewById(R.id.vip_iv_banner)
        val tvInfo: TextView = itemView.findViewById(R.id.vip_tv_info)
    }
}
