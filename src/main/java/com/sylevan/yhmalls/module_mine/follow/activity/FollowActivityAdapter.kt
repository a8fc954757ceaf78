/*
 * Binds each RecordActivity to an item_mine_child_activity row: the image, an optional coloured
 * tag, the title, a pinned marker, a state badge, the dates, the description, the market name and
 * the distance. activityState decides the badge text and style, whether the cancel button reads
 * "cancel follow" or "delete", and whether the pin button shows. The three child views registered
 * for clicks are the ones FollowActivityActivity handles by view id.
 */
package com.sylevan.yhmalls.module_mine.follow.activity

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DateUtils
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.tag.TagTextView
import com.sylevan.yhmalls.baselib.widget.text.CornerTextView
import com.sylevan.yhmalls.module_mine.R

class FollowActivityAdapter(data:List<RecordActivity>?): BaseQuickAdapter<RecordActivity, BaseViewHolder>(R.layout.item_mine_child_activity,data) {
    /**
     * A 10dp value converted to pixels once and used as the radius of a single tag corner.
     */
    private var crons = ScreenUtil.dip2px(BaseApplication.instance,10f)

    override fun convert(helper: BaseViewHolder?, item: RecordActivity?) {
        if (helper != null && item != null){
            ImageLoaderManager.getInstance().load(BaseApplication.instance,item.mainimg,helper.getView(R.id.img_sdv))

            val tvTag = helper.getView<CornerTextView>(R.id.tv_tag)
            // A tag is shown only when tagName is non-null and non-empty. Otherwise the recycled
            // view is hidden.
            if (item.tagName == null || item.tagName.isEmpty()){//无标签隐藏
                tvTag.visibility = View.GONE
            }else{
                tvTag.visibility = View.VISIBLE
                tvTag.text = item.tagName
                tvTag.setEachCornerRadius(0,0,crons,0)
                try {
                    // tagBgcolor is stored without '#'. If Color.parseColor rejects the result,
                    // for example an empty or malformed value, the catch applies a fixed fallback
                    // colour.
                    tvTag.setBackgroundColor(Color.parseColor("#"+item.tagBgcolor))
                }catch (e:Exception){
                    e.printStackTrace()
                    tvTag.setBackgroundColor(Color.parseColor("#FF1010"))
                }
            }

            var tvTitle = helper.getView<TagTextView>(R.id.tv_title)
            // The alarm icon appears before the name only when reminders are on (remind == 1) and
            // the activity has not started.
            if (item.remind == 1 && item.activityState == 1){
                tvTitle.setTagImageStart(BaseApplication.instance,R.drawable.ic_alarm,item.activityName,12,12)
            }else{
                tvTitle.text = item.activityName
            }

            val vView = helper.getView<View>(R.id.v_view)
            // A pinned row (top == 1) shows the marker, and its button offers to unpin. Any other
            // value shows the pin label.
            if (item.top == 1){
                vView.visibility = View.VISIBLE
                helper.setText(R.id.tv_top,"取消置顶")
            }else{
                vView.visibility = View.GONE
                helper.setText(R.id.tv_top,"置顶")
            }

            val tvCancelFollow = helper.getView<TextView>(R.id.tv_cancel_follow)
            val tvTop = helper.getView<TextView>(R.id.tv_top)
            val tvState =  helper.getView<TextView>(R.id.tv_statesss)
            // States other than 1, 2 and 3 match no branch, so the badge, the cancel text and the
            // pin visibility keep whatever a recycled row last bound.
            when(item.activityState){
                1->{//活动未开始
                    // The badge shows surplusTimes formatted by DateUtils.getActivityDay, followed
                    // by "until start".
                    tvState.text = "${DateUtils.getActivityDay(item.surplusTimes)}后开始"
                    tvState.setBackgroundResource(R.drawable.shape_red_10_crons_bg)
                    tvState.setTextColor(Color.parseColor("#ffffff"))
                    tvCancelFollow.text = "取消关注"
                    tvTop.visibility = View.VISIBLE
                }

                2->{//活动开始
                    tvState.text = "已开始"
                    tvState.setBackgroundResource(R.drawable.shape_red_10_crons_bg)
                    tvState.setTextColor(Color.parseColor("#ffffff"))
                    tvCancelFollow.text = "删除"
                    tvTop.visibility = View.VISIBLE

                }
                3->{//活动结束
                    tvState.text = "已结束"
                    tvState.setBackgroundResource(R.drawable.shape_gray_e5e5e5_r5)
                    tvState.setTextColor(Color.parseColor("#666666"))
                    tvCancelFollow.text = "删除"
                    tvTop.visibility = View.GONE
                }

            }
            helper.setText(R.id.tv_date,"${item.starttime} - ${item.endtime}")
            helper.setText(R.id.tv_des,item.introduce)
            helper.setText(R.id.tv_addr,item.marketName)
            helper.setText(R.id.tv_dis,DistanceUtil.format(item.distance))
            // Clicks on these views go to the activity's setOnItemChildClickListener along with
            // the adapter position.
            helper.addOnClickListener(R.id.tv_cancel_follow)
            helper.addOnClickListener(R.id.rl_jump)
            helper.addOnClickListener(R.id.tv_top)
            var llDis = helper.getView<LinearLayout>(R.id.ll_dis)

            // Only a distance of exactly 0.0 hides the distance row. Any other value, however
            // small, shows it.
            if (item.distance == 0.0){
                llDis.visibility = View.GONE
            }else{
                llDis.visibility = View.VISIBLE
            }
        }
    }
}
