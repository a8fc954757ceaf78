/*
 * Binds MineGridInfo entries into a three-column grid of icon tiles with an optional unread-count
 * badge, using BaseQuickAdapter. Each tile's root height is set to gridWidth, about one third of
 * the screen width, so tiles come out close to square.
 */
package com.sylevan.yhmalls.module_mine.home.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.MineGridInfo

class MineAdapter(layoutResId: Int, datas: List<MineGridInfo>?)
    : BaseQuickAdapter<MineGridInfo, BaseViewHolder>(layoutResId,datas) {
    /**
     * Screen width divided by three, truncated, plus 5 pixels; on a 1080-pixel screen that is 360
     * + 5 = 365.
     */
    var gridWidth = (ScreenUtil.getScreenWidth(BaseApplication.instance)/ 3f).toInt() + 5

    override fun convert(holder: BaseViewHolder?, t: MineGridInfo?) {
        holder ?: return
        t ?: return
        // Marks each holder as not recyclable, so it isn't reused for another position while it is
        // held this way.
        holder.setIsRecyclable(false)
        val tvMineTitle = holder.getView<TextView>(R.id.tv_mine_title)
        tvMineTitle.text = t.title
        val ivMineLogo = holder.getView<ImageView>(R.id.iv_mine_logo)
        ivMineLogo.setImageResource(t.logo)
        val tvMsgCount = holder.getView<TextView>(R.id.tv_msg_count)
        // A zero or negative count hides the badge; any positive count shows it.
        if(t.infoCount > 0){
            tvMsgCount.visibility = View.VISIBLE
            // the badge shows at most 99
            if (t.infoCount > 99){
                tvMsgCount.text = "99"
            }else{
                tvMsgCount.text = t.infoCount.toString()
            }
        }else{
            tvMsgCount.visibility = View.GONE
        }
        val rlyoutMineRoot = holder.getView<FrameLayout>(R.id.rlyout_mine_root)
        val layoutParams = rlyoutMineRoot.layoutParams
        // Only the height is changed, and only when the root already has layout params; the width
        // stays as the layout defines it.
        layoutParams?.apply {
            height = gridWidth
        }
    }
}
