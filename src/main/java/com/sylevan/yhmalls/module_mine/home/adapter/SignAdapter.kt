/*
 * Binds sign-in rows of a list: each RegistrationRe becomes one item_sign row whose day label,
 * icon, background and points text follow its state code, and row 7 also shows an extra icon.
 * Binding is pulled by BaseQuickAdapter, which calls convert for each row as it scrolls into view.
 * The ImpServerType passed in is shared by all rows and is only invoked for state 100.
 */
package com.sylevan.yhmalls.module_mine.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.imp.ImpServerType
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.home.bean.RegistrationRe

/**
 * The list may be null and is handed straight to BaseQuickAdapter; mImp is kept to report
 * state-100 rows back to the caller.
 */
class SignAdapter(
    data: MutableList<RegistrationRe>?,
    val mImp: ImpServerType
) :
    BaseQuickAdapter<RegistrationRe, BaseViewHolder>(R.layout.item_sign, data) {
    /**
     * Both arguments are nullable in the base signature, so nothing is bound unless the holder and
     * item are both present.
     */
    override fun convert(helper: BaseViewHolder?, item: RegistrationRe?) {
        if (helper != null && item != null){
            // The day label is built from cycle, so cycle 3 gives "第3天".
            helper.setText(R.id.tv_days, "第${item.cycle}天")
            val ivIsSign = helper.getView<ImageView>(R.id.iv_is_sign)
            val llSign = helper.getView<LinearLayout>(R.id.ll_sign)
            val tvPlusPoint = helper.getView<TextView>(R.id.tv_plus_point)
              when(item.state){
                  // State 100 sets no views and only passes the item id to mImp; since convert
                  // reruns on each rebind, the call can fire more than once for the same row.
                  100->{
                      mImp.serverType(item.id)
                  }
                  200->{//已完成
                      tvPlusPoint.setTextColor(Color.parseColor("#FF571D"))
                      ivIsSign.setBackgroundResource(R.drawable.sign_gou)
                      llSign.setBackgroundResource(R.drawable.shape_bg_sign_is_r)
                      tvPlusPoint.setText("+${item.integral}乐乐币")
                  }
                  300->{//未完成
                      tvPlusPoint.setTextColor(Color.parseColor("#FF571D"))
                      ivIsSign.setBackgroundResource(R.drawable.sign_cha)
                      llSign.setBackgroundResource(R.drawable.shape_bg_sign_is_r)
                      tvPlusPoint.setText("未签到")
                  }
                  400->{//待签到
                      tvPlusPoint.setTextColor(Color.parseColor("#AFB4C9"))
                      llSign.setBackgroundResource(R.drawable.shape_bg_sign_is_g)
                      ivIsSign.setBackgroundResource(R.drawable.sign_what_icon)
                      tvPlusPoint.setText("待签到")
                  }
              }
            val ivGifIcon = helper.getView<ImageView>(R.id.iv_gif_icon)
            // Only cycle exactly 7 shows the icon; the explicit GONE branch matters because a
            // recycled holder could otherwise keep VISIBLE from an earlier day-7 row.
            if (item.cycle == 7){
                ivGifIcon.visibility=View.VISIBLE
            }else{
                ivGifIcon.visibility=View.GONE
            }
        }
    }
}
