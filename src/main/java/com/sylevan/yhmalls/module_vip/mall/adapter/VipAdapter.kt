/*
 * Binds super-member goods cards with a main image, the goods name, a points label and a
 * struck-through value line in yuan.
 */
package com.sylevan.yhmalls.module_vip.mall.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.mall.bean.VipMallBean

/**
 * 超级会员
 */

class VipAdapter(data: MutableList<VipMallBean>?) : BaseQuickAdapter<VipMallBean, BaseViewHolder>(
    R.layout.vip_item_vip_tab,
    data
) {
    override fun convert(helper: BaseViewHolder?, item: VipMallBean?) {
        if (helper != null && item != null) {
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance, item.mainImgUrl, helper.getView(R.id.iv_bg))
            helper.setText(R.id.tv_title, item.goodsName)
            // A positive minPoint takes precedence; otherwise point is shown, so minPoint 0 and
            // point 500 give "500积分".
            helper.setText(
                R.id.tv_sb_title,
                "${if (item.minPoint > 0) item.minPoint else item.point}积分"
            )
            val textView = helper.getView<TextView>(R.id.tv_sb_dec)
            // Unlike the points adapters, this price is not truncated and prints in the value's
            // own string form.
            textView.text = "价值: ${item.minOriginPrice}元"
            setMiddleLine(textView)
        }
    }

    private fun setMiddleLine(textview: TextView?) {
        if (textview == null) return
        val paint = textview.paint
        // Assigning flags replaces whatever flags the paint had, keeping only anti-aliasing and
        // strike-through.
        paint?.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG//中划线

    }
}
