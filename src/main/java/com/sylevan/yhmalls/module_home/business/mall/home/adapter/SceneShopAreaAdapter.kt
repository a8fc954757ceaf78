/*
 * Shows area names with their counts as selectable tabs. The row at the stored position gets a
 * rounded background and an accent text colour, while the other rows get no background and grey
 * text. mPosition is public, so callers can read it or set it directly, and any new value only
 * appears after the list is refreshed.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.SceneMerchantBean

class SceneShopAreaAdapter(datas: MutableList<SceneMerchantBean>?) : BaseQuickAdapter<SceneMerchantBean, BaseViewHolder>(R.layout.item_area_text, datas) {

    var mPosition = 0

    fun setPosition(position: Int) {
        this.mPosition = position
    }

    override fun convert(helper: BaseViewHolder?, item: SceneMerchantBean?) {
        if (helper == null || item == null) return
        val tvSceneTagName = helper.getView<TextView>(R.id.tv_area_name)
        // Name and count are joined by two spaces, so an area named A with count 12 shows "A  12".
        tvSceneTagName.setText(item.marketAreaName + "  " + item.count)
        if (mPosition == helper.getLayoutPosition()) {
            tvSceneTagName.setBackgroundResource(R.drawable.shape_r_15_scene_area_bg)
            tvSceneTagName.setTextColor(Color.parseColor("#FF8425"))
        } else {
            // Resource 0 removes the background, which clears the rounded shape left on a recycled
            // view that was selected earlier.
            tvSceneTagName.setBackgroundResource(0)
            tvSceneTagName.setTextColor(Color.parseColor("#999999"))
        }

    }
}
