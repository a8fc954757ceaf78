/*
 * Binds FirstBrandFormat entries as fixed-width columns whose label is split over two lines and
 * styled by each entry's isSelected flag. Selection lives in the data items: update rewrites the
 * flags so only the given position is selected, then redraws every row, and convert reads those
 * flags back. Taps on the item root are routed through the holder's child-click listener.
 */
package com.sylevan.yhmalls.module_home.business.brand.list.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.FirstBrandFormat

class FirstFormatAdapter(ctx: Context, layoutId: Int, datas: List<FirstBrandFormat>) : CommonAdapter<FirstBrandFormat>(ctx, layoutId, datas) {
    /**
     * Four columns share the screen width less 40dp; a 1080px screen at density 3 gives (1080 -
     * 120) / 4 = 240px.
     */
    private val mWidth = ((ScreenUtil.getScreenWidth(BaseApplication.instance) - ScreenUtil.dip2px(BaseApplication.instance, 40F)) / 4F).toInt()
    override fun convert(holder: ViewHolder?, t: FirstBrandFormat?, position: Int) {
        if (t == null) return
        // A name "ABCDE" shows as "AB" over "CDE"; a name of two characters or fewer leaves the
        // second line empty.
        val start = t.name?.take(2)
        val end = t.name?.drop(2)
        holder?.run {
            val tvStart = getTextView(R.id.tv_start)
            val selected = getView<View>(R.id.left_item_selected)
            tvStart.text = start.plus("\n").plus(end)
            setOnItemChildClickListener(R.id.brand_space_left_item)
            val layout = getView<View>(R.id.brand_space_left_item) as RelativeLayout
            layout.layoutParams.width = mWidth
            if (t.isSelected) {
                //设置背景
                selected.visibility = View.VISIBLE
                layout.background = context.getDrawable(R.drawable.shape_brand_space_first_format_item_back_selected)
                layout.setBackgroundColor(Color.parseColor("#F4F6FA"))
                tvStart.setTextColor(Color.parseColor("#FF4E1F"))
            } else {
                selected.visibility = View.GONE
                layout.background = context.getDrawable(R.drawable.shape_brand_space_first_format_item_back_normal)
                layout.setBackgroundColor(Color.WHITE)
                tvStart.setTextColor(Color.parseColor("#FF333333"))
            }
        }

    }

    /**
     * 根据位置刷新
     * */
    fun update(position: Int) {
        // A position outside the list clears every flag, leaving nothing selected.
        mDatas.indices.forEach {
            mDatas[it].isSelected = it == position
        }
        notifyDataSetChanged()
    }
}
