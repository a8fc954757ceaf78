/*
 * Lists format type names from firsttTypeName in a single-choice list and highlights the row whose
 * layout position matches the stored index. The owner sets the index with setPosition and must
 * then refresh the list for the change to show.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.MarketFormatRes

class SceneFloorAdapter3(data: List<MarketFormatRes>?) : BaseQuickAdapter<MarketFormatRes, BaseViewHolder>(R.layout.item_scene_text, data) {

    /**
     * Highlighted layout position. With the default of 0 the first format is marked, and a
     * negative value marks no row.
     */
    private var mPosition = 0

    fun setPosition(position: Int) {
        this.mPosition = position
    }

    override fun convert(helper: BaseViewHolder?, item: MarketFormatRes?) {
        if (helper == null || item == null) return
        val tvSceneTagName = helper.getView<TextView>(R.id.tv_scene_tag_name)
        tvSceneTagName.setText(item.firsttTypeName)
        // Layout position is compared rather than adapter position, so header views shift which
        // data row matches the index.
        if (mPosition == helper.getLayoutPosition()) {
            tvSceneTagName.setBackgroundColor(Color.parseColor("#F8F4EC"))
        } else {
            tvSceneTagName.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }

}
