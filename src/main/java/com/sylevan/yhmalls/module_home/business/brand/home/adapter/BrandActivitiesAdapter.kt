/*
 * Binds mall activity records into list cards that show a background image, a coloured corner tag,
 * a title, address, introduction, date range and distance. Rows are recycled, so the tag colour
 * and the distance row's visibility are set on every bind. They are not left to the layout
 * defaults.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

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

class BrandActivitiesAdapter(datas: List<Record>) : CommonAdapter<Record>(BaseApplication.instance, R.layout.item_brand_activities, datas) {
    private val screenWidth: Int = ScreenUtil.getScreenWidth(BaseApplication.instance) - ScreenUtil.dip2px(BaseApplication.instance, 30f)
    /**
     * The tag's corner radius: 10dp converted to pixels once for each adapter.
     */
    private var crons = ScreenUtil.dip2px(BaseApplication.instance, 10f)
    override fun convert(holder: ViewHolder?, t: Record?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        ImageLoaderManager.getInstance().load(BaseApplication.instance, t.bgImg, holder.getImageView(R.id.img_sdv))
        val tagTextView = holder.getTextView(R.id.tv_tag) as CornerTextView
        tagTextView.text = t.tagName
        // Only the third of the four corner arguments is rounded; the other three corners stay
        // square.
        tagTextView.setEachCornerRadius(0, 0, crons, 0)
        try {
            // The server colour is expected as hex digits, and the '#' is added here.
            // Color.parseColor throws IllegalArgumentException on text it cannot read, and the
            // catch then falls back to the fixed red.
            tagTextView.setBackgroundColor(Color.parseColor("#" + t.tagBgcolor))
        } catch (e: Exception) {
            e.printStackTrace()
            tagTextView.setBackgroundColor(Color.parseColor("#FF1010"))
        }
        val titleView = holder.getView(R.id.tv_title) as TagTextView
        // The alarm icon goes before the name only when remind is 1 and activitystatus is 0. Any
        // other pairing shows the plain name.
        if (t.remind == 1 && t.activitystatus == 0){
            titleView.setTagImageStart(BaseApplication.instance, R.drawable.ic_alarm, t.activityName, 12, 12)
        }else{
            titleView.text = t.activityName
        }
        holder.setText(R.id.tv_addr, t.address)
        holder.setText(R.id.tv_des, t.introduce)
        // Start and end times are joined as given with " - " between them. No date formatting is
        // applied.
        holder.setText(R.id.tv_date, t.starttime + " - " + t.endtime)
        holder.setText(R.id.tv_brand_activity_dis, DistanceUtil.format(t.distance))
        val distanceRow  = holder.getView(R.id.ll_brand_activity_dis) as LinearLayout
        // A distance of exactly 0.0 hides the whole distance row, not just its text.
        if (t.distance == 0.0){
            distanceRow.visibility = View.GONE
        }else {
            distanceRow.visibility = View.VISIBLE
        }
        holder.setOnItemChildClickListener(R.id.rl_brand_space_activity)
    }
}
