/*
 * Fills the rows of a shop list from RecordMall items: recommend image, shop name, floor,
 * sub-category, per-person spend and special tag. The whole row frame is registered for child
 * clicks, so a click handler set on the adapter receives taps on it.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.content.Context
import android.widget.ImageView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.RecordMall

/**
 * Every row uses item_category_products_layout, whatever layoutId is passed.
 */
class CategoryProductsAdapter(
    ctx: Context,
    layoutId: Int,
    list: MutableList<RecordMall>?
)  : CommonAdapter<RecordMall>(
    ctx,
    R.layout.item_category_products_layout,
    list
) {
    override fun convert(helper: ViewHolder?, item: RecordMall?, position: Int) {
        if (helper == null || item == null) return

        ImageLoaderManager.getInstance().load(mContext, item.rollingRecommendImg, helper.getView(R.id.sdv) as ImageView)

        helper.setText(R.id.tv_name, item.shopName)
        helper.setText(R.id.tv_floor, item.marketFloorName)
        helper.setText(R.id.tv_sb_name, item.secondTypeName)
        // An exact 0.0 shows the "--" placeholder. Any other amount is cut at the decimal point,
        // not rounded, so 58.9 becomes "58.9" and then "￥58/人".
        if (item.spend == 0.0){
            helper.setText(R.id.tv_money, "￥--/人")
        } else {
            helper.setText(R.id.tv_money, "￥" + item.spend.toString().split(".")[0] + "/人")
        }
        // A null tag is written as empty text so that a recycled row does not keep the previous
        // shop's tag.
        helper.setText(R.id.tv_tag, item.specialTag?:"")

        helper.setOnItemChildClickListener(R.id.rl_frame)
    }


}
