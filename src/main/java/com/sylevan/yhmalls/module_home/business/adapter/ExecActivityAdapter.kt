/*
 * Binds home activities to cards, showing each card's optional tag on its own background color and
 * loading the cover image. The corner radius is computed once in init and reused for every row.
 */
package com.sylevan.yhmalls.module_home.business.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.text.CornerTextView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.HomeActivities

class ExecActivityAdapter(
    layoutId: Int,
    datas: List<HomeActivities>?
) : BaseQuickAdapter<HomeActivities, BaseViewHolder>(layoutId, datas) {
    private var crons: Int
    val dateUtils = DateUtils()

    init {
        crons = ScreenUtil.dip2px(BaseApplication.instance, 10f)
    }

    override fun convert(holder: BaseViewHolder?, homeActivitiesItem: HomeActivities?) {
        if (holder == null || homeActivitiesItem == null) return
        val tvTag = holder.getView<CornerTextView>(R.id.tv_recommend_tag)
        // A null or empty tagName hides the tag, so a reused row never keeps the previous item's
        // tag.
        if (homeActivitiesItem.tagName == null || homeActivitiesItem.tagName.isEmpty()) {
            tvTag.visibility = View.GONE
        } else {
            tvTag.visibility = View.VISIBLE
            tvTag.text = homeActivitiesItem.tagName
            tvTag.setEachCornerRadius(crons, crons, crons, 0)
            //颜色解析失败时使用默认色
            try {
                // tagBgcolor is expected without a leading '#'; for example "FF1010" becomes
                // "#FF1010". A null, empty or malformed value makes parseColor throw, and the
                // catch applies the fixed fallback color instead.
                tvTag.setBackgroundColor(Color.parseColor("#" + homeActivitiesItem.tagBgcolor))
            } catch (e: Exception) {
                e.printStackTrace()
                tvTag.setBackgroundColor(Color.parseColor("#FF1010"))
            }

        }

        // The cover image is loaded for every row, whether or not it has a tag.
        ImageLoaderManager.getInstance().load(BaseApplication.instance,homeActivitiesItem.coverImg, holder.getView(R.id.img_acti))

    }

}
