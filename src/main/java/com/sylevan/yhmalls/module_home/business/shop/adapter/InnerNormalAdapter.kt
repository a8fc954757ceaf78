/*
 * Shows a numbered list of InnerGood items: each row loads img into sdv_icon, shows the name and
 * takes its rank from the adapter position.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.InnerGood

class InnerNormalAdapter(ctx: Context, layoutId: Int, datas: List<InnerGood>) :
    CommonAdapter<InnerGood>(ctx, layoutId, datas) {
    override fun convert(holder: ViewHolder?, t: InnerGood?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            t.img, holder.getImageView(R.id.sdv_icon)
        )
        // The rank is 1-based, so position 0 reads "NO.1", and it follows list order rather than
        // any field of the item.
        holder.setText(R.id.tvno, "NO." + (position + 1))
        holder.setText(R.id.tv_name, t.name)
        // rl_frame is the row's child-click target.
        holder.setOnItemChildClickListener(R.id.rl_frame)
    }

}
