/*
 * Draws GoodsModelsContent entries for the goods models list. isForViewType claims only that type.
 * convert sets the text and picks its background, text colour and enabled state from the status.
 * It then registers the text view for child clicks, so taps reach the host adapter's item-child
 * listener.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.graphics.Color
import android.widget.TextView

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.GoodsModelsContent
import com.sylevan.yhmalls.module_mine.points.bean.ModelStatus

class ModelContentDelegate : ItemViewDelegate<Any> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.delegate_models_content
    }

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is GoodsModelsContent
    }


    override fun convert(holder: ViewHolder?, t: Any?, position: Int) {
        if(holder == null || t == null){
            return
        }

        // A smart cast: later lines use t as GoodsModelsContent, and an item of any other type
        // would throw ClassCastException here.
        t as GoodsModelsContent

        val tv_models_content: TextView = holder.getTextView(R.id.tv_models_content)
        tv_models_content.text = t.content
        // ENABLED shows red text on the selected background. NORMAL shows grey text on the plain
        // rounded background. UNABLED disables the view and shows light grey text; a disabled view
        // does not perform clicks.
        when (t.status) {
            ModelStatus.ENABLED -> {
                tv_models_content.isEnabled = true
                tv_models_content.setBackgroundResource(R.drawable.size_selected)
                tv_models_content.setTextColor(Color.parseColor("#ff1010"))
            }
            ModelStatus.UNABLED -> {
                tv_models_content.isEnabled = false
                tv_models_content.setBackgroundResource(R.drawable.noselected)
                tv_models_content.setTextColor(Color.parseColor("#c0c0c0"))
            }
            ModelStatus.NORMAL -> {
                tv_models_content.isEnabled = true
                tv_models_content.setBackgroundResource(R.drawable.gray_left_right_cycler_solid_gray)
                tv_models_content.setTextColor(Color.parseColor("#666666"))
            }
            else -> {}
        }

        // Registers the content view's id for child clicks, so the host adapter's child-click
        // listener receives taps on enabled options.
        holder.setOnItemChildClickListener(R.id.tv_models_content)
    }


}
