/*
 * Shows market floor names in a single-choice list that uses the same layout and highlight rule as
 * the area list. The row at the stored index gets the tinted background and the others get white.
 * Changing the index redraws nothing until the owner notifies the adapter.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketFloorRes

class SceneFloorAdapter2(datas: List<MarketFloorRes>?) :   BaseQuickAdapter<MarketFloorRes, BaseViewHolder>(R.layout.item_scene_text, datas) {

    /**
     * Starts at 0, so the first floor is highlighted until setPosition is called and the list is
     * refreshed.
     */
    private var mPosition = 0

    fun setPosition(position: Int) {
        this.mPosition = position
    }
    override fun convert(helper: BaseViewHolder?, item: MarketFloorRes?) {
        if (helper == null || item == null) return
        val tvSceneTagName = helper.getView<TextView>(R.id.tv_scene_tag_name)
        tvSceneTagName.setText(item.marketFloorName)
        // Both branches set a colour because a recycled view keeps whatever background its last
        // row was given.
        if (mPosition == helper.getLayoutPosition()) {
            tvSceneTagName.setBackgroundColor(Color.parseColor("#F8F4EC"))
        } else {
            tvSceneTagName.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }

}
