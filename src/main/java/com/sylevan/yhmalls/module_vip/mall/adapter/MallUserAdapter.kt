/*
 * Binds membership level rows, tinting each row's bar from the top down to the row whose id
 * matches the level set through levelId(). That row is only found while binding, so its position
 * is stored and a full refresh is posted to recolor the rows bound before it.
 */
package com.sylevan.yhmalls.module_vip.mall.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_vip.R
import com.sylevan.yhmalls.module_vip.mall.bean.MerchantsMembersLevelRes

/**
 * 会员等级
 */

class MallUserAdapter(data: MutableList<MerchantsMembersLevelRes>?) :
    BaseQuickAdapter<MerchantsMembersLevelRes, BaseViewHolder>(R.layout.item_mall_user_layout, data) {

    var textSize = 9f
    var mLevelId = ""
    /**
     * Stays -1 until a row matches, so no bar is tinted before then.
     */
    var mPosition = -1// 第几个
    var mBgColor = ""// 背景颜色
    fun levelId(levelId: String, bgColor: String) {
        mLevelId = levelId
        mBgColor = if (bgColor == "") "FF325DAC" else bgColor
    }

    override fun convert(helper: BaseViewHolder?, item: MerchantsMembersLevelRes?) {
        if (helper != null && item != null) {
            val textView = helper.getView<TextView>(R.id.tv_level_name)
            textView.text = item.levelName
            if (item.levelName.length > 3) {
                textView.textSize = 7f
            } else {
                textView.textSize = textSize
            }
            val view = helper.getView<View>(R.id.v_level_bg)
            view.setBackgroundColor(Color.parseColor("#ffffff"))
            // Example: a match at position 2 tints rows 0 to 2, while rows 3 onward keep the white
            // reset above.
            if (mPosition >= helper.layoutPosition) {
                view.setBackgroundColor(Color.parseColor("#$mBgColor"))
            }
            if (mLevelId == item.id) {
                mPosition = helper.layoutPosition
                view.post {
                    notifyDataSetChanged()
                }
            }
        }
    }
}
