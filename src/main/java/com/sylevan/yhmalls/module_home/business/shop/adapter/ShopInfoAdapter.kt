/*
 * Binds mall shop records into detailed rows showing a banner image, name with market, category,
 * up to two labels, per-person spend, address, distance, an optional icon and an optional detail
 * line. Every optional view is set to visible or gone in each branch, so a recycled row never
 * keeps another record's state. Each row registers a child click on its frame.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import android.view.View

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.mall.bean.Record

class ShopInfoAdapter(
    ctx: Context, layoutId: Int,
    datas: MutableList<Record>
) : CommonAdapter<Record>(ctx, layoutId, datas) {

    override fun convert(holder: ViewHolder?, t: Record?,
                         position: Int
    ) {
        if (holder != null && t!=null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, t.rollingRecommendImg,
                holder.getImageView( R.id.sdv_img)
            )
            // The name and market are combined as "shopName(marketName)".
            holder.setText(R.id.tv_name, t.shopName + "(" + t.marketName + ")")
            holder.setText(R.id.tv_tag1, t.formatsName)
            var labelName= t.labelName
            if (labelName!=null){
                // Labels arrive comma-separated. "a,b,c" shows "a" and "b" in the two tag views
                // and drops the rest, while "a" shows one tag and hides the second. An empty
                // string still shows the first tag view, with empty text.
                var labelList = labelName.split(",")
                if (labelList.size > 1) {
                    holder.setVisible(R.id.tv_tag2,View.VISIBLE)
                    holder.setVisible(R.id.tv_tag3,View.VISIBLE)
                    holder.setText(R.id.tv_tag2, labelList.get(0))
                    holder.setText(R.id.tv_tag3, labelList.get(1))
                } else {
                    holder.setVisible(R.id.tv_tag2,View.VISIBLE)
                    holder.setVisible(R.id.tv_tag3,View.GONE)
                    holder.setText(R.id.tv_tag2, labelList.get(0))
                }
            }else{
                holder.setVisible(R.id.tv_tag2,View.GONE)
                holder.setVisible(R.id.tv_tag3,View.GONE)
            }
            // "0.00" shows a dash placeholder. Otherwise only the integer part before the dot is
            // kept, for example "48.00" becomes "¥48/人".
            if ("0.00" == t.spend) {
                holder.setText(R.id.tv_renjun, "¥--/人")
            } else {
                holder.setText(
                    R.id.tv_renjun,
                    "¥" + t.spend.split(".")[0] + "/人"
                )
            }
            // The address is built as area, a slash, then market and floor with no separator
            // between them.
            holder.setText(R.id.tv_country, t.radeAreaName + "/" + t.marketName + t.floorName)
            holder.setText(R.id.tv_dis, DistanceUtil.format(t.distance))
            // The icon is shown and loaded only when non-null and non-empty, and hidden otherwise.
            if(t.icon!=null && t.icon!=""){
                holder.getView<CircleImageView>(R.id.sdv_icon).visibility = View.VISIBLE
                ImageLoaderManager.getInstance().load(BaseApplication.instance, t.icon,
                    holder.getImageView(R.id.sdv_icon)
                )
            }else{
                holder.getView<CircleImageView>(R.id.sdv_icon).visibility = View.GONE
            }
            // A null title hides the detail line.
            if(t.title == null){
                holder.setVisible(R.id.tv_detail,View.GONE)
            }else{
                holder.setVisible(R.id.tv_detail,View.VISIBLE)
                holder.setText(R.id.tv_detail,t.title)
            }
            holder.setOnItemChildClickListener(R.id.rl_frame)
        }
    }
}
