package com.sylevan.yhmalls.common.msg.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.MsgList

/**
 * Description: 消息中心的列表
 */
class HomeMsgAdapter(msgData: MutableList<MsgList>?) :
    BaseQuickAdapter<MsgList, BaseViewHolder>(R.layout.item_home_msg, msgData) {

    /**
     * Selection mode. It is read only while rows are bound, so rows already on screen keep their
     * old look until the list is rebound.
     */
    var inSelectMode = false //是否处于选择模式

    override fun convert(holder: BaseViewHolder?, t: MsgList?) {
        if (holder != null && t != null) {
            // Types 1, 2, 6 and 7 also load a fixed icon into img1. Type 4 is labelled as a mall,
            // type 5 as a brand, and 1, 2, 3, 6 and 7 as official. Other types set no label here.
            if (t.mesageType == 1) {
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance as Context,
                    R.drawable.ic_sys_icon,
                    holder.getView<View>(R.id.img1) as ImageView
                )
                holder.setText(R.id.tv_brand, "官方")
            } else if (t.mesageType == 2) {
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance as Context,
                    R.drawable.ic_deal_wuliu_icon,
                    holder.getView<View>(R.id.img1) as ImageView
                )
                holder.setText(R.id.tv_brand, "官方")
            } else if (t.mesageType == 3) {
                holder.setText(R.id.tv_brand, "官方")
            } else if (t.mesageType == 4) {
                holder.setText(R.id.tv_brand, "商场")
            } else if (t.mesageType == 5) {
                holder.setText(R.id.tv_brand, "品牌")
            } else if (t.mesageType == 6) {
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance as Context,
                    R.drawable.ic_point_change,
                    holder.getView<View>(R.id.img1) as ImageView
                )
                holder.setText(R.id.tv_brand, "官方")
            } else if (t.mesageType == 7) {
                ImageLoaderManager.getInstance().load(
                    BaseApplication.instance as Context,
                    R.drawable.ic_service_msg,
                    holder.getView<View>(R.id.img1) as ImageView
                )
                holder.setText(R.id.tv_brand, "官方")
            }
            holder.setText(R.id.tv_xitong_content, t.messageContent ?: "")
            holder.setText(R.id.tv_xitong, t.name)
            holder.setText(R.id.tv_date1, t.conversionTime)
            val sl_reback = holder.getView<SwipeLayout>(R.id.sl_reback)
            val tv_count = holder.getView<TextView>(R.id.tv_count)
            var v_view = holder.getView<View>(R.id.v_view)

            // A zero unread count hides the badge entirely rather than showing "0".
            if (t.unreadCount === 0) {
                tv_count.setVisibility(View.GONE)
            } else {
                tv_count.setVisibility(View.VISIBLE)
            }
            // The badge is capped: 99 or more shows "99", so a count of 150 also shows "99".
            if (t.unreadCount >= 99) {
                tv_count.setText("99")
            } else {
                tv_count.setText("" + t.unreadCount)
            }
            // These ids report taps through the adapter's child-click listener, which tells them
            // apart by view id.
            holder.addOnClickListener(R.id.tv_isfollow)
            holder.addOnClickListener(R.id.tv_top)
            holder.addOnClickListener(R.id.rl_msg_root)

            // messageTop 1 marks a pinned conversation. It shows the v_view marker, and the top
            // button offers to unpin. Any other value offers to pin.
            if (t.messageTop === 1) {
                v_view.setVisibility(View.VISIBLE)
                holder.setText(R.id.tv_top, "取消置顶")
            } else {
                v_view.setVisibility(View.GONE)
                holder.setText(R.id.tv_top, "置顶会话")
            }
            val ivSelected = holder.getView<ImageView>(R.id.iv_selected)

            // While selecting, swiping is turned off so the swipe actions cannot open, and the
            // tick shows each item's isSelected state.
            if (inSelectMode) {
                sl_reback.setSwipeEnabled(false)
                ivSelected.setVisibility(View.VISIBLE)
                if (t.isSelected) {
                    ivSelected.setBackgroundResource(R.drawable.red_gou_icon)
                } else {
                    ivSelected.setBackgroundResource(R.drawable.shape_c_gray_r_10)
                }

            } else {
                sl_reback.setSwipeEnabled(true)
                ivSelected.setVisibility(View.GONE)
            }
        }

    }

    /**
     * This only stores the flag. The caller must refresh the list for visible rows to change.
     */
    fun setSelectMode(selectMode: Boolean): Unit {
        inSelectMode = selectMode
    }
}
