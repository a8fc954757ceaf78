/*
 * Drives a news ticker banner: each page is an inflated text row showing an item's activityName. A
 * tap passes that item to the listener set through setOnNewsClickListener. The listener is read at
 * tap time, so it may be set before or after binding.
 */
package com.sylevan.yhmalls.module_home.business.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.FlashHomePageBean
import com.youth.banner.adapter.BannerAdapter

class HomeNewsAdapter(datas: List<FlashHomePageBean>) :
    BannerAdapter<FlashHomePageBean, NewsHolder>(datas) {

    private var mOnNewsClick: ((FlashHomePageBean) -> Unit)? = null

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): NewsHolder {
        // Passing the parent with false applies the layout's own params without attaching the
        // view; the banner adds it itself.
        val inflate =
            LayoutInflater.from(BaseApplication.instance).inflate(R.layout.item_home_news, parent, false)
        return NewsHolder(inflate)
    }

    override fun onBindView(
        holder: NewsHolder?,
        data: FlashHomePageBean?,
        position: Int,
        size: Int
    ) {
        if (holder == null || data == null) return
        holder.tvNews.text = data.activityName
        holder.tvNews.setOnClickListener {
            mOnNewsClick?.let { listener -> listener(data) }
        }
    }

    fun setOnNewsClickListener(onNewsClick: ((FlashHomePageBean) -> Unit)) {
        mOnNewsClick = onNewsClick
    }

}
