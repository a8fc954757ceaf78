/*
 * Binds EquitiesMallRe entries into item_text_layout through BaseQuickAdapter's convert. Each row
 * shows the entry's name in tv_name and loads its icon into the civ image view through
 * ImageLoaderManager. Rows are left unchanged when the helper or the item is null.
 */
package com.sylevan.yhmalls.baselib.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.EquitiesMallRe
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager

class TextAdapter(equitiesMallRes: MutableList<EquitiesMallRe>?)
    :BaseQuickAdapter<EquitiesMallRe,BaseViewHolder>(R.layout.item_text_layout,equitiesMallRes){

    override fun convert(helper: BaseViewHolder?, item: EquitiesMallRe?) {
        if(helper!= null &&item!=null){
            val tvName = helper.getView<TextView>(R.id.tv_name)
            tvName.text = item.name
            // The application instance is passed as the load context, not the view's own context.
            ImageLoaderManager.getInstance().load(BaseApplication.instance,item.icon,helper.getView<ImageView>(R.id.civ))

        }
    }
}
