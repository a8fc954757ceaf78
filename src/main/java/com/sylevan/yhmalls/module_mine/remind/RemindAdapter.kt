/*
 * Binds each BoxActivityInfo to an item_activity_remind row: its image, an optional tag chip, a
 * title and time badge that depend on the status, a top label, a date range, a description, the
 * address and the distance. Rows are recycled, so each optional view is set both visible and
 * hidden in its own branch. convert registers the child click ids that RemindActivity's listener
 * handles. The tv_top button reorders the adapter's own data directly, with no server call.
 */
package com.sylevan.yhmalls.module_mine.remind

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.BoxActivityInfo
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.lab.TriangleLabelView
import com.sylevan.yhmalls.baselib.widget.tag.TagTextView
import com.sylevan.yhmalls.baselib.widget.text.CornerTextView
import com.sylevan.yhmalls.module_mine.R

class RemindAdapter(datas: List<BoxActivityInfo>?) :
    BaseQuickAdapter<BoxActivityInfo, BaseViewHolder>(R.layout.item_activity_remind, datas) {

    /**
     * 10 dp converted to pixels, used as the radius of the tag's rounded corner.
     */
    private var crons = ScreenUtil.dip2px(BaseApplication.instance, 10f)
    override fun convert(holder: BaseViewHolder?, t: BoxActivityInfo?) {
        // If either the holder or the item is null, nothing is bound.
        if (holder != null && t != null) {

            ImageLoaderManager.getInstance().load(
                BaseApplication.instance, t.mainimg, holder.getView<ImageView>(R.id.img_sdv)
            )

            val tvTag = holder.getView<CornerTextView>(R.id.tv_tag)

            if (t.tagName.isNullOrEmpty()) {
                tvTag.visibility = View.GONE
            } else {
                tvTag.visibility = View.VISIBLE
                tvTag.text = t.tagName
                // Only the third of the four corner arguments gets a radius; the other corners
                // stay square.
                tvTag.setEachCornerRadius(0, 0, crons, 0)
                try {
                    // tagBgcolor holds the hex digits without a leading #; when parseColor throws
                    // on a missing or malformed value, a fixed red is used instead.
                    tvTag.setBackgroundColor(Color.parseColor("#" + t.tagBgcolor))
                } catch (e: Exception) {
                    e.printStackTrace()
                    tvTag.setBackgroundColor(Color.parseColor("#FF1010"))
                }
            }

            val swipeLayout = holder.getView<SwipeLayout>(R.id.sl_reback)
            holder.getView<TextView>(R.id.tv_top).setOnClickListener {
                swipeLayout.close()
                // The position is read at click time rather than at bind time, because earlier
                // moves may have shifted the row; position 0 is already first, and the upper bound
                // guards against a stale holder.
                val from = holder.layoutPosition
                if (from > 0 && from < data.size) {
                    // For example, with from 3 the item at index 3 moves to index 0 and items 0 to
                    // 2 shift to 1 to 3; notifyItemMoved then animates this without rebinding the
                    // row.
                    data.add(0, data.removeAt(from))
                    notifyItemMoved(from, 0)
                }
            }

            val tagTextView = holder.getView<TagTextView>(R.id.tv_title)
            val restTimeView = holder.getView<TextView>(R.id.tv_rest_time)
            // Status 0 adds an alarm icon and a countdown shown only while surplusTimes is above
            // zero, and status 1 shows a started badge; any other value shows a grey ended badge
            // and does not register the root click.
            if (t.activitystatus == 0) {
                tagTextView.setTagImageStart(
                    BaseApplication.instance,
                    R.drawable.ic_alarm,
                    " " + t.activityName,
                    12, 12
                )
                restTimeView.setBackgroundResource(R.drawable.shape_red_10_crons_bg)
                restTimeView.setTextColor(Color.WHITE)
                if (t.surplusTimes > 0) {
                    restTimeView.visibility = View.VISIBLE
                    restTimeView.text = DateUtils.formatSecond(t.surplusTimes) + "开始"
                } else {
                    restTimeView.visibility = View.GONE
                }
                holder.addOnClickListener(R.id.rl_remind_root)
            } else if (t.activitystatus == 1) {
                tagTextView.text = t.activityName
                restTimeView.visibility = View.VISIBLE
                restTimeView.setBackgroundResource(R.drawable.shape_red_10_crons_bg)
                restTimeView.text = "已开始"
                restTimeView.setTextColor(Color.WHITE)
                holder.addOnClickListener(R.id.rl_remind_root)
            } else {
                tagTextView.text = t.activityName
                restTimeView.visibility = View.VISIBLE
                restTimeView.setBackgroundResource(R.drawable.shape_corns_gray)
                restTimeView.text = "已结束"
                restTimeView.setTextColor(Color.parseColor("#A1A1A1"))
            }



            val topLabView = holder.getView<TriangleLabelView>(R.id.top_lab)
            // Only items whose sort equals 9999 show the triangle label.
            if (t.sort == 9999) {
                topLabView.visibility = View.VISIBLE
            } else {
                topLabView.visibility = View.GONE
            }


            // Both timestamps are turned into strings and formatted as yyyy-MM-dd, giving a start
            // - end range.
            holder.setText(
                R.id.tv_date,
                DateUtils.timeStamp2Date(
                    t.starttime.toString(),
                    "yyyy-MM-dd"
                ) + " - " + DateUtils.timeStamp2Date(t.endtime.toString(), "yyyy-MM-dd")
            )

            holder.setText(R.id.tv_des, t.introduce)
            holder.setText(R.id.tv_addr, t.address)
            holder.setText(R.id.tv_dis, DistanceUtil.format(t.distance))
            // The delete button is registered for every status, unlike the row root.
            holder.addOnClickListener(R.id.tv_del)

        }
    }
}
