/*
 * Fills list rows for activity records: background image, optional colored tag, and a title with
 * an alarm icon when a reminder applies. It also sets the date range, description, market name and
 * distance. Clicks on the row frame are reported through the base adapter's child-click mechanism.
 * onPreload is called when the third-to-last row binds, so the caller can fetch more data before
 * the list ends.
 */
package com.sylevan.yhmalls.module_home.business.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.tag.TagTextView
import com.sylevan.yhmalls.baselib.widget.text.CornerTextView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.Record

class HomeChildActivityAdapter(
    ctx: Context,
    layoutId: Int,
    datas: List<Record>
) : CommonAdapter<Record>(ctx, layoutId, datas) {
    private var crons: Int
    /**
     * The preload check uses this list's size, so it has to match the data the adapter actually
     * displays.
     */
    var mData: List<Record> = datas
    var onPreload:(()-> Unit)?=null

    init {
        crons = ScreenUtil.dip2px(BaseApplication.instance, 10f)
    }

override fun convert(holder: ViewHolder?, homeActivitiesItem: Record?,position: Int) {
    if (holder == null || homeActivitiesItem == null) return
    ImageLoaderManager.getInstance().load(
        BaseApplication.instance,
        homeActivitiesItem.bgImg,
        holder.getImageView(R.id.img_sdv)
    )
    val tvTag = holder.getTextView(R.id.tv_tag) as CornerTextView
    if (homeActivitiesItem.tagName == null || homeActivitiesItem.tagName.isEmpty()) {
        tvTag.visibility = View.GONE
    } else {
        tvTag.visibility = View.VISIBLE
        tvTag.text = homeActivitiesItem.tagName
        // Only one corner of this tag is rounded, unlike the tag in ExecActivityAdapter.
        tvTag.setEachCornerRadius(0, 0, crons, 0)
        //颜色解析失败时使用默认色
        try {
            // Same color rule as the other adapter: "#" is prepended, and any parse failure falls
            // back to the fixed default color.
            tvTag.setBackgroundColor(Color.parseColor("#" + homeActivitiesItem.tagBgcolor))
        } catch (e: Exception) {
            e.printStackTrace()
            tvTag.setBackgroundColor(Color.parseColor("#FF1010"))
        }

    }
    //点击提醒的样式显示
    val tvTitle = holder.getView<TagTextView>(R.id.tv_title)
    // The alarm icon shows only when remind is 1 and activitystatus is 0; any other combination
    // gets the plain title.
    if (homeActivitiesItem.remind == 1 && homeActivitiesItem.activitystatus == 0) {
        tvTitle.setTagImageStart(
            BaseApplication.instance,
            R.drawable.ic_alarm,
            homeActivitiesItem.activityName,
            12,
            12
        )
    } else {
        tvTitle.setText(homeActivitiesItem.activityName)
    }
    holder.setText(
        R.id.tv_date,
        homeActivitiesItem.starttime + " - " + homeActivitiesItem.endtime
    )
    holder.setText(R.id.tv_des, homeActivitiesItem.introduce)
    holder.setText(R.id.tv_addr, homeActivitiesItem.marketName)
    //距离信息 (距离为0时隐藏距离view)
    holder.setText(
        R.id.tv_dis,
        DistanceUtil.format(homeActivitiesItem.distance)
    )
    holder.setOnItemChildClickListener(R.id.rl_frame)
    val llDis = holder.getView<LinearLayout>(R.id.ll_dis)
    // A distance of exactly zero hides the whole distance row; its text is still set above.
    if (homeActivitiesItem.distance == 0.0) {
        llDis.visibility = View.GONE
    } else {
        llDis.visibility = View.VISIBLE
    }
    //倒数第三项时触发预加载
    if (mData.size-3  == position){
        // With 10 items this fires at position 7. With fewer than 3 items the target index is
        // negative, so it never fires. It fires again each time that row is rebound.
        onPreload?.invoke()
    }
}
}
