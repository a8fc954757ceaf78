/*
 * Binds SearchMarketBean results into the child search layout. The logo is loaded into the civ
 * image view through ImageLoaderManager, using the application instance as context. The title and
 * subtitle show name and tags.
 */
package com.sylevan.yhmalls.baselib.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.SearchMarketBean
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager

class SearchMarketChildAdapter(data: MutableList<SearchMarketBean>?)
    : BaseQuickAdapter<SearchMarketBean, BaseViewHolder>(R.layout.layout_search_child_item, data) {

    override fun convert(helper: BaseViewHolder?, item: SearchMarketBean?) {

        if(helper != null && item != null){
            // The image load goes through the singleton loader, so this adapter needs no image
            // state of its own.
            ImageLoaderManager.getInstance().load(BaseApplication.instance,item.logo,helper.getView<ImageView>(R.id.civ))
            helper.setText(R.id.tv_title, item.name)
           helper.setText(R.id.tv_sub_title, item.tags)
        }

    }
}
