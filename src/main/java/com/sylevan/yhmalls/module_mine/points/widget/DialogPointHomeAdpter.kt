/*
 * Binds each AllGoodsTypeBean into a layout_dialog_item row, loading its iconImg into iv_dialog
 * and its name into tv_dialog. When the holder or the item is null, the row is left unbound.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.AllGoodsTypeBean

class DialogPointHomeAdpter(datas: List<AllGoodsTypeBean>?) : BaseQuickAdapter<AllGoodsTypeBean, BaseViewHolder>(R.layout.layout_dialog_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: AllGoodsTypeBean?) {

        if (helper != null && item != null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance,item.iconImg,helper.getView<View>(R.id.iv_dialog) as ImageView)
            helper.setText(R.id.tv_dialog,item.name)
        }
    }
}
