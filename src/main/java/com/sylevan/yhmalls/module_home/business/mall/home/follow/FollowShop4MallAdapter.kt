/*
 * Binds each FollowShopInfo to an item_follow_shop row: the shop image, name, tags, up to two
 * feature labels from the comma-separated utags, and the floor. It also registers rl_frame as a
 * child click target, so taps reach the activity's item-child listener. Rows are recycled, so
 * every branch sets visibility explicitly rather than relying on the layout default.
 */
package com.sylevan.yhmalls.module_home.business.mall.home.follow

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.FollowShopInfo
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R

class FollowShop4MallAdapter(
    ctx: Context,
    layoutId: Int,
    datas: MutableList<FollowShopInfo>
) :
    CommonAdapter<FollowShopInfo>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: FollowShopInfo?, position: Int) {
        // Binding is skipped entirely when the holder or the item is null.
        if (null != holder && null != t) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance ,
                t.image , holder.getImageView( R.id.sdv_icon ))
            holder.setText(R.id.tv_name , t.busname)
            holder.setText( R.id.tv_tags , t.tags )

            // 特色标签
            (holder.getView( R.id.ll_feutrue ) as LinearLayout).also {
                // A null or empty utags hides the whole label row. Splitting a non-empty string
                // always yields at least one part, so one of the two branches below always runs.
                // For example, "A,B,C" shows A and B and drops C, while "A" shows A and hides
                // tv_t2.
                if (t.utags != null) {
                    if (t.utags!!.length > 0) {
                        it.visibility = View.VISIBLE
                        val utags = t.utags!!.split(",")
                        if (utags.size == 1) {
                            holder.setText( R.id.tv_t1 , utags[0])
                            (holder.getView( R.id.tv_t2 ) as TextView).also {
                                it.visibility = View.GONE
                            }
                        } else if (utags.size >= 2) {
                            holder.setText( R.id.tv_t1 , utags[0] )
                            holder.setText( R.id.tv_t2 , utags[1] )
                            (holder.getView( R.id.tv_t2 ) as TextView).also {
                                it.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        it.visibility = View.GONE
                    }
                } else {
                    it.visibility = View.GONE
                }
            }
            // 楼层
            t.floor?.also {
                // The floor is shown only when it is non-null and non-empty; a null floor falls to
                // the elvis branch below, which hides tv_floor.
                if (it.length > 0) {
                    (holder.getView(R.id.tv_floor) as TextView).also {
                        it.visibility = View.VISIBLE
                    }
                    holder.setText(R.id.tv_floor , t.floor)
                } else {
                    (holder.getView(R.id.tv_floor) as TextView).also {
                        it.visibility = View.GONE
                    }
                }
            } ?: (holder.getView(R.id.tv_floor) as TextView).also { it.visibility = View.GONE }
            // Makes rl_frame report clicks to the listener the activity sets with
            // setEasyOnItemChildClickListener.
            holder.setOnItemChildClickListener(R.id.rl_frame)
        }
    }
}
