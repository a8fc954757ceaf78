/*
 * Binds BoxLocation rows to the city grid cells. Each cell shows the city name and is sized to one
 * third of the screen width. Taps on the city text are registered as child clicks, so the owning
 * activity's listener receives them with the row position.
 */
package com.sylevan.yhmalls.module_home.business.citys

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.module_home.R

/**
 *城市
 */
class CityAdapter(
    ctx: Context,
    layoutId: Int,
    datas: List<BoxLocation>
) :
    CommonAdapter<BoxLocation?>(ctx, layoutId, datas) {

    /**
     * Read once when the adapter is built, so a later change in screen width is not picked up.
     */
    private val screenWidth = ScreenUtil.getScreenWidth(BaseApplication.instance)


    override fun convert(holder: ViewHolder?, t: BoxLocation?, position: Int) {
        // Rows with a null holder or null item are left unbound.
        if (holder != null && t != null) {

            holder.getTextView(R.id.tv_city).apply {
                setText(t.city)
                layoutParams?.apply {
                    // Integer cell width, for example 1080 / 3.0f = 360 px. This works with the
                    // three-column GridLayoutManager used by CityActivity.
                    width = (screenWidth / 3.0f).toInt()
                }
            }
            holder.setOnItemChildClickListener(R.id.tv_city)
        }
    }

}
