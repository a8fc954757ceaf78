/*
 * Binds brand promise strings into cells sized so that three fit across the screen width, less a
 * 30dp margin.
 */
package com.sylevan.yhmalls.module_home.business.brand.home.adapter

import android.content.Context
import android.widget.LinearLayout

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_home.R

class BrandPromiseAdapter(ctx: Context, layoutId: Int, datas: List<String>) : CommonAdapter<String>(ctx, layoutId, datas) {

    /**
     * Each cell is a third of the screen width minus 30dp. At 1080 px, where 30dp is 90 px, (1080
     * - 90) / 3 gives 330 px.
     */
    private val mWidth = ((ScreenUtil.getScreenWidth(BaseApplication.instance) - ScreenUtil.dip2px(BaseApplication.instance, 30f)) / 3f).toInt()

    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        if ((holder == null || t == null)) {
            return
        }

        holder.getView<LinearLayout>(R.id.root_promise).let {
            (it as LinearLayout).layoutParams?.width = mWidth
        }

        holder.setText(R.id.tv_promise_name, t.toString())
    }
}
