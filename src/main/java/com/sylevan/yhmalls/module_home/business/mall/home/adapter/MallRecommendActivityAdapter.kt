/*
 * Fills recommended-activity rows from Record items with the background image, activity name and
 * address. The ll_jump container is registered for child clicks so the screen can open the
 * activity when it is tapped.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.adapter

import android.content.Context
import android.widget.ImageView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.Record

class MallRecommendActivityAdapter(ctx: Context, layoutId: Int, datas: MutableList<Record>) : CommonAdapter<Record>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: Record?, position: Int) {
        if ( holder == null || t == null) return
        // The view is cast to ImageView because getView returns a generic view type here.
        ImageLoaderManager.getInstance().load(BaseApplication.instance,
                                              t.bgImg,
                                              holder.getView(R.id.riv_main_logo) as ImageView)
        holder.setText(R.id.tv_activity_name, t.activityName)
        holder.setText(R.id.tv_activity_addr, t.address)

        holder.setOnItemChildClickListener(R.id.ll_jump)
    }
}
