/*
 * Fills the shop rows of a mall scene from RecordSceneChild items. Each row shows the logo, shop
 * name, sub-category with per-person spend, dynamic tag and area floor. Both the floor icon and
 * the whole row are registered as clickable children. A single child-click handler therefore tells
 * the two apart by view id.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.RecordSceneChild

/**
 * The list comes before layoutId in this constructor, and every row uses item_scene_child
 * regardless of layoutId.
 */
class SceneAdapterChlid1(
    ctx: Context, datas: MutableList<RecordSceneChild>?, layoutId: Int
): CommonAdapter<RecordSceneChild>(ctx, R.layout.item_scene_child, datas) {

    override fun convert(helper: ViewHolder?, item: RecordSceneChild?, point: Int) {
        if (helper == null || item == null) return

        val view = helper.getView<RoundedImageView>(R.id.riv_scene_logo)
        ImageLoaderManager.getInstance().load(BaseApplication.instance, item.logo, view as RoundedImageView)
        helper.setText(R.id.tv_shop_name, item.shopName)
        // Spend arrives as text, and only the exact string "0.00" shows the placeholder. Other
        // text is cut at the first dot, so "128.50" becomes "￥128/人", while "0" or "0.0" would
        // show "￥0/人".
        if (item.spend == "0.00"){
            helper.setText(R.id.tv_shop_sb_name, item.secondTypeName + "   ￥--/人")
        } else{
            helper.setText(R.id.tv_shop_sb_name, item.secondTypeName + "   ￥" + item.spend.split(".")[0]  + "/人")
        }
        // A null tag is cleared explicitly so that a recycled row does not keep the previous
        // shop's tag.
        if (item.dynamicTag == null){
            helper.setText(R.id.tv_tag, "")
        } else{
            helper.setText(R.id.tv_tag, item.dynamicTag)
        }
        helper.setOnItemChildClickListener(R.id.iv_go_show_floor_iv)
        helper.setOnItemChildClickListener(R.id.rl_child)

        helper.setText(R.id.tv_shop_floor, item.areaFloorName)

    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)

    }


}
