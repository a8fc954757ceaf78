/*
 * Binds each followed entry to a grid cell that shows a red dot, a name and a round image. convert
 * picks the image, border and text colour from the entry's id and isSelected flag. update rewrites
 * those flags so that only one entry is selected, then rebinds every cell. Taps on ll_mall are
 * passed to the item-child click listener the screen registers.
 */
package com.sylevan.yhmalls.module_arrive_shop.follow

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.module_arrive_shop.R
import com.sylevan.yhmalls.module_arrive_shop.bean.BusLogoResList

class FollowTopAdapter(ctx: Context, layoutId: Int, datas: List<BusLogoResList>) : CommonAdapter<BusLogoResList>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: BusLogoResList?, position: Int) {
        if (holder == null || t == null) return

        // The red dot follows the entry's flag.
        if (t.flag) {
            holder.getView<View>(R.id.msg_red).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.msg_red).visibility = View.GONE
        }

        val tvName: TextView = holder.getView<TextView>(R.id.tv_title)
        tvName.text = t.name ?: ""
        var img: CircleImageView = holder.getView(R.id.img_menu)


        if (t.isSelected) {
            // An entry with id "0" shows a built-in icon on white instead of a loaded logo. A
            // selected entry with any other id gets the red border around its logo.
            if ("0" == t.id) {
                img?.setBackgroundColor(Color.WHITE)
                img.setImageResource(R.drawable.three_icon_quanbu)
            } else {
                img?.setBackgroundResource(R.drawable.shape_red_border)
                ImageLoaderManager.getInstance().load(BaseApplication.instance, t.logo, img)
            }
            tvName?.setTextColor(Color.parseColor("#CC231E"))


        } else {

            if ("0" == t.id) {
                img?.setBackgroundColor(Color.WHITE)
                img.setImageResource(R.drawable.three_icon_quanbu)
            } else {
                img?.setBackgroundColor(Color.WHITE)
                ImageLoaderManager.getInstance().load(BaseApplication.instance, t.logo, img)
            }
            tvName?.setTextColor(Color.parseColor("#666666"))

        }
        holder.setOnItemChildClickListener(R.id.ll_mall)
    }


    /**
     * Sets isSelected to true only at index and to false everywhere else, then redraws all cells.
     * An index outside the list clears every selection.
     */
    fun update(index: Int) {
        for (i in 0 until datas.size) {
            if (index == i) {
                datas[i].isSelected = true
            } else {
                datas[i].isSelected = false
            }
        }
        notifyDataSetChanged()
    }
}
