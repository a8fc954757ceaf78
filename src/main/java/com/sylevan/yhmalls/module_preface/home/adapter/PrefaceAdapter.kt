/*
 * Binds one PrefaceInfo to each list row: it loads the cover and user photo images, fills the
 * title, description, counts, tag and nickname, and shows a formatted distance row only when the
 * distance is nonzero. Each bound row also registers a child click on its root layout, so clicks
 * reach the adapter's item-child listener.
 */
package com.sylevan.yhmalls.module_preface.home.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_home.bean.PrefaceInfo

class PrefaceAdapter(
    ctx: Context,
    layoutId: Int,
    datas: List<PrefaceInfo>
) : CommonAdapter<PrefaceInfo>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: PrefaceInfo?, position: Int) {
        // A null holder or item leaves the row untouched, so a recycled row would keep whatever it
        // showed before.
        if (holder == null || t == null) return
        ImageLoaderManager.getInstance()
            .load(BaseApplication.instance as Context, t.cover, holder.getImageView(R.id.iv_preface_logo))
        ImageLoaderManager.getInstance()
            .load(BaseApplication.instance as Context, t.userPhoto, holder.getImageView(R.id.sdv_user_icon))
        holder.setText(R.id.tv_title, t.title)
        holder.setText(R.id.tv_des, t.introduce)
        holder.setText(R.id.tv_collect_num, t.collect.toString())
        holder.setText(R.id.tv_likes_num, t.likes.toString())
        holder.setText(R.id.tv_browse_count, t.browses.toString())
        holder.setText(R.id.tv_tag, t.tags)
        holder.setText(R.id.tv_nickname, t.userName)
        val tvDis: TextView = holder.getView(R.id.tv_dis) as TextView
        val llDis: LinearLayout = holder.getView(R.id.ll_dis) as LinearLayout
        // A distance of exactly 0.0 counts as unknown and hides the whole distance row. The else
        // branch must set VISIBLE again because rows are reused, and a row hidden for an earlier
        // item would otherwise stay hidden.
        if (t.distance == 0.0) {
            llDis.visibility = View.GONE
        } else {
            llDis.visibility = View.VISIBLE
            tvDis.text = DistanceUtil.format(t.distance)
        }
        // Registered on every bind so each recycled row reports clicks on its root layout for the
        // current position.
        holder.setOnItemChildClickListener(R.id.rl_preface_root)
    }
}
