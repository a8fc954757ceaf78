/*
 * Fills each mall row with the bean's name and address, plus its distance as text. The distance
 * text comes from DistanceUtil.format, so how it reads depends entirely on that helper and not on
 * this adapter.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.SceneNearMallBean

class SceneNearMallAdapter(any: MutableList<SceneNearMallBean>) : BaseQuickAdapter<SceneNearMallBean, BaseViewHolder>(R.layout.item_scene_near_mall, any) {
    override fun convert(helper: BaseViewHolder?, item: SceneNearMallBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_mall_name, item.name)
        helper.setText(R.id.tv_mall_sb_name, item.address)
        // The raw distance is never shown directly; it always passes through the formatter first.
        helper.setText(R.id.tv_distance, DistanceUtil.format(item.distance))
    }
}
