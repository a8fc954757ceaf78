/*
 * Binds shop records into recommendation rows, showing the logo, title, category, address,
 * per-person spend and distance. Each row registers a child click on its frame. The visible row
 * count can be capped: setShowOnlyCount stores a flag and a cap and then refreshes the list, and
 * getItemCount applies the cap on every layout pass.
 */
package com.sylevan.yhmalls.module_home.business.shop.adapter

import android.content.Context
import android.view.View

import com.sylevan.yhmalls.baselib.adapter.CommonAdapter
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.util.DistanceUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.bean.Shops

class RecommendShopAdapter(ctx: Context, layoutId: Int,
                           datas: MutableList<Shops>
): CommonAdapter<Shops>(ctx,layoutId,datas) {
    /**
     * Upper bound on the rows shown while capping is on. Assigning it directly does not refresh
     * the list; setShowOnlyCount does.
     */
    var mCount = 3
    private var mIsShowOnlyCount = false
    override fun convert(holder: ViewHolder?,t: Shops?,
                         position: Int) {
        if (holder != null && t!=null) {
            ImageLoaderManager.getInstance().load(BaseApplication.instance, t.logo,
                holder.getImageView(R.id.iv_preface_logo)
            )
            holder.setText(R.id.tv_title, t.shopName)
            holder.setText(R.id.tv_des, t.formatsName)
            // A null floor name is replaced with an empty string, because string concatenation
            // would otherwise print "null" in the address.
            var floorName = t.floorName
            if(floorName==null){
                floorName = ""
            }
            holder.setText(R.id.tv_label_name, t.labelName)
            holder.setText(
                R.id.tv_address,
                t.county + "/" + t.marketName + floorName
            )
            // A spend of exactly "0.00" shows a dash placeholder. Any other value keeps only the
            // part before the dot, so "35.50" becomes "¥35/人".
            if ("0.00" == t.spend) {
                holder.setText(R.id.tv_spend, "¥--/人")
            } else {
                holder.setText(
                    R.id.tv_spend,
                    "¥" + t.spend.split(".")[0] + "/人"
                )
            }
            // A distance of 0 hides the distance view. The view is set visible again in the other
            // branch because rows are recycled.
            if (t.distance == 0) {
                holder.setVisible(R.id.tv_distance, View.GONE)
            } else {
                holder.setVisible(R.id.tv_distance, View.VISIBLE)
                holder.setText(
                    R.id.tv_distance, DistanceUtil.format(t.distance.toDouble()))
            }
            holder.setOnItemChildClickListener(R.id.rl_frame)
        }
    }

    fun  setShowOnlyThree(isShowOnlyThree:Boolean){
        // Also resets mCount to 3, overwriting any earlier custom cap.
        setShowOnlyCount(isShowOnlyThree,3)
    }

    fun setShowOnlyCount( isShowOnlyCount: Boolean,count:Int)  {
        mIsShowOnlyCount = isShowOnlyCount
        mCount = count
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Returns the smaller of the data size and mCount when capping is on. For example, 5 items
        // with a cap of 3 gives 3, and 2 items gives 2.
        return if (mIsShowOnlyCount) {
            if (super.getItemCount() > mCount) mCount else super.getItemCount()
        } else {
            super.getItemCount()
        }
    }
}
