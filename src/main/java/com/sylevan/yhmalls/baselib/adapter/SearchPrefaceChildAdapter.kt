/*
 * Binds SearchPrefaceBean results into their own child layout. The row shows the title and
 * introduce text, and the author's userPhoto is loaded into a CircleImageView through
 * ImageLoaderManager. Nothing is bound when the helper or the item is null.
 */
package com.sylevan.yhmalls.baselib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.SearchPrefaceBean
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView

class SearchPrefaceChildAdapter(data: MutableList<SearchPrefaceBean>?)
    : BaseQuickAdapter<SearchPrefaceBean, BaseViewHolder>(R.layout.item_search_preface_child, data) {

    override fun convert(helper: BaseViewHolder?, item: SearchPrefaceBean?) {

        if(helper != null && item != null){
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_sub_title, item.introduce)
            // The civ view is fetched as CircleImageView, so the layout must declare that id with
            // that view type.
            ImageLoaderManager.getInstance().load(BaseApplication.instance,item.userPhoto,helper.getView<CircleImageView>(R.id.civ))


        }

    }
}
