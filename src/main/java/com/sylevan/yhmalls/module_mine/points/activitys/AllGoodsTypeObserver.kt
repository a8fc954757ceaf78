/*
 * Takes a loaded category list, passes it to the activity's goodsTypeWindow, and opens that window
 * below the ll_all row with the dim overlay behind it if the window is not already visible. A null
 * response does nothing.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import android.view.View
import android.widget.LinearLayout
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.widget.DimView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.AllGoodsTypeBean

class AllGoodsTypeObserver(private val activity: PointSpecialActivity) : ResponseObserver<List<AllGoodsTypeBean>>() {
    override fun value(value: List<AllGoodsTypeBean>?) {
        value?.let {
            activity.goodsTypeWindow?.setDis(activity, it)
            // The data has already been passed in, so a window that is already on screen shows the
            // new items and is just not reopened.
            if (activity.goodsTypeWindow != null && activity.goodsTypeWindow!!.isShowing) {
                return
            } else if (activity.goodsTypeWindow != null) {
                activity.goodsTypeWindow!!.animationStyle = R.style.AnimDownFilter
                activity.goodsTypeWindow!!.setOnDismissListener { activity.findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.GONE) }
                activity.findViewById<DimView>(R.id.dim_view).setVisibilityWithAlphaAnim(View.VISIBLE)
                activity.goodsTypeWindow!!.showAsDropDown(activity.findViewById<LinearLayout>(R.id.ll_all))
            } }
    }

}
