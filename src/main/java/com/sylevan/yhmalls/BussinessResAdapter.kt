/*
 * Binds each BussinessRes into an item_bussiness_res row. It loads the main image, then fills the
 * title, the two format names joined by a comma, the spend per person, and the place, floor and
 * house number run together with no separator. Finally it styles the tv_type badge from the
 * dynamics name.
 */
package com.sylevan.yhmalls

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.pay.BussinessRes

class BussinessResAdapter( data:MutableList<BussinessRes>?):
    BaseQuickAdapter<BussinessRes, BaseViewHolder>(R.layout.item_bussiness_res,data) {

    override fun convert(helper: BaseViewHolder?, item: BussinessRes?) {
        // If either the item or the holder is null, binding is skipped and the row keeps whatever
        // its views last showed.
        item ?:return
        helper ?:return
        ImageLoaderManager.getInstance().load(BaseApplication.instance, item.mainImg, helper.getView(R.id.iv_icon))
        helper.setText(R.id.tv_title,item.businessName)
        helper.setText(R.id.tv_sub_title,item.formatNameOne + "," + item.formatNameTwo)
        helper.setText(R.id.tv_persons,item.spend.toString() + "/人")
        helper.setText(R.id.tv_address,item.placeName + item.floor + item.houseNumber)
        val textView = helper.getView<TextView>(R.id.tv_type)
        // A dynamics name that contains 新品 anywhere gets the yellow badge with that label; every
        // other name, including an empty one, gets the red 活动 badge.
        if (item.dynamics.name.contains("新品")) {
            textView.setBackgroundResource(R.drawable.shape_oval_yellow)
            textView.text = "新品"
        } else {
            textView.setBackgroundResource(R.drawable.shape_oval_red)
            textView.text = "活动"
        }
        helper.setText(R.id.tv_content,item.dynamics.content)
    }
}
