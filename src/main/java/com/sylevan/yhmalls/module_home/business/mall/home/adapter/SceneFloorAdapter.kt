/*
 * Binds market area names into a single-choice list, drawing the row whose layout position equals
 * the stored index with a tinted background and every other row in white. setPosition only stores
 * the index, so the caller must refresh the list afterwards to move the highlight.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketAreaRes

class SceneFloorAdapter(data: List<MarketAreaRes>?) : BaseQuickAdapter<MarketAreaRes, BaseViewHolder>(R.layout.item_scene_text, data) {

    /**
     * Layout position of the highlighted row. It starts at 0, so the first row is highlighted
     * before any call, and an index outside the list highlights no row.
     */
    private var mPosition = 0

    fun setPosition(position: Int) {
        this.mPosition = position
    }

    override fun convert(helper: BaseViewHolder?, item: MarketAreaRes?) {
        if (helper == null || item == null) return
        val tvSceneTagName = helper.getView<TextView>(R.id.tv_scene_tag_name)
        tvSceneTagName.setText(item.marketAreaName)
        if (mPosition == helper.getLayoutPosition()) {
            tvSceneTagName.setBackgroundColor(Color.parseColor("#F8F4EC"))
        } else {
            tvSceneTagName.setBackgroundColor(Color.parseColor("#ffffff"))
        }

    }

}
