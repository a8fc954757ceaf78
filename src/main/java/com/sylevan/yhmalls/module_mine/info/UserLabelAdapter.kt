/*
 * Binds each LabelTagBean into item_tag_profession_layout, showing its tag name and choosing text
 * colour and border drawable from its select flag.
 */
package com.sylevan.yhmalls.module_mine.info

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.bean.LabelTagBean
import com.sylevan.yhmalls.module_mine.R

class UserLabelAdapter(data: ArrayList<LabelTagBean>) :BaseQuickAdapter<LabelTagBean, BaseViewHolder>(R.layout.item_tag_profession_layout,data){
    override fun convert(helper: BaseViewHolder?, item: LabelTagBean?) {
       // A null holder or item leaves the cell as it was. Both branches set colour and background,
       // so a recycled view never keeps the previous item's look.
       if (helper != null&&item != null){
           helper!!.getView<TextView>(R.id.tv_name).text = item.tagName
           val labelText = helper!!.getView<TextView>(R.id.tv_name)
           if(item!!.select){
               labelText.setTextColor(Color.parseColor("#9d7b53"))
               labelText.setBackgroundResource(R.drawable.shape_jisi_border_9d7b53)
           }else{
               labelText.setTextColor(Color.parseColor("#bfbfbf"))
               labelText.setBackgroundResource(R.drawable.shape_gray_border_bfbfbf)
           }
       }

    }

}
