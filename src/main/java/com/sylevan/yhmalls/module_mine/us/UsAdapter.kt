/*
 * Binds each UseStrategy row of the item_us list: label image, title and content text.
 */
package com.sylevan.yhmalls.module_mine.us

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R

class UsAdapter(data: MutableList<UseStrategy>?) :
    BaseQuickAdapter<UseStrategy, BaseViewHolder>(R.layout.item_us, data) {


    /**
     * Skips binding when the holder or the item is null. The image loads with the application
     * instance as context. The view is cast from View, so iv_us_logo must be an ImageView.
     */
    override fun convert(helper: BaseViewHolder?, item: UseStrategy?) {
        if (helper != null && item != null) {
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance,item.labelImg,helper.getView<View>(R.id.iv_us_logo) as ImageView)
            helper.setText(R.id.tv_title,item.title)
            helper.setText(R.id.tv_sb_title,item.content)
        }
    }


}
