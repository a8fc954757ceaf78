/*
 * Binds each BussinessRes to an item_bussiness_res row, showing its main image, name, two format
 * names, per-person spend, location and a badge chosen from its dynamics entry. BaseQuickAdapter
 * calls convert once per bound row.
 */
package com.sylevan.yhmalls.module_mine.pay.success

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.pay.BussinessRes

class BussinessResAdapter(data: MutableList<BussinessRes>) : BaseQuickAdapter<BussinessRes,BaseViewHolder>(R.layout.item_bussiness_res,data){
    override fun convert(helper: BaseViewHolder?, item: BussinessRes?) {
        // A null holder or item skips binding, so a recycled row keeps its previous content.
        if (helper != null && item != null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance,item.mainImg,helper.getView<ImageView>(R.id.iv_icon))
            helper.setText(R.id.tv_title,item.businessName)
            helper.setText(R.id.tv_sub_title,item.formatNameOne+","+item.formatNameTwo)
            helper.setText(R.id.tv_persons,item.spend.toString()+"/人")
            // Place, floor and house number are joined with no separator, e.g. "A" + "3F" + "12"
            // shows "A3F12".
            helper.setText(R.id.tv_address,item.placeName+item.floor+item.houseNumber)
            var tvType=helper.getView<TextView>(R.id.tv_type)
            // Any dynamics name containing "新品" gets the yellow "新品" badge; every other name,
            // empty included, gets the red "活动" badge.
            if(item.dynamics.name.contains("新品")){
                tvType.setBackgroundResource(R.drawable.shape_oval_yellow)
                tvType.text="新品"
            }else{
                tvType.setBackgroundResource(R.drawable.shape_oval_red)
                tvType.text="活动"
            }
            helper.setText(R.id.tv_content,item.dynamics.content)
        }
    }
}
