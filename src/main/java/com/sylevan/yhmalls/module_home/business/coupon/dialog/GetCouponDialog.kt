/*
 * A bottom dialog that lists the given coupons in a vertical RecyclerView using GetCouponAdapter.
 * Its height is set to 60% of the screen height in two places. onViewCreated sets it on the root
 * ConstraintLayout, and onStart sets it on the dialog window. The list is fixed when the dialog is
 * built.
 */
package com.sylevan.yhmalls.module_home.business.coupon.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.CouponInfo
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_home.R
import com.sylevan.yhmalls.module_home.business.coupon.adapter.GetCouponAdapter

/**
 * 领券
 */
class GetCouponDialog(ctx: Context, val  couponInfoList:List<CouponInfo>) : BottomBaseDialog<GetCouponDialog>(ctx) {

    /**
     * Computed once as a float, for example 2000 px × 0.6 = 1200 px. Both the root layout and the
     * window use the truncated integer of this value.
     */
    private val height = ScreenUtil.getScreenHeight(BaseApplication.instance) * 0.6f

    override fun onCreateView(): View {
        return LayoutInflater.from(BaseApplication.instance)
            .inflate(R.layout.dialog_get_coupon, null, false)
    }



    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        rootView?.apply {
            //找到对应的id
            findViewById<RecyclerView>(R.id.rcv_coupon).apply {
                layoutManager = LinearLayoutManager(
                    BaseApplication.instance, LinearLayoutManager.VERTICAL, false
                )
                // The adapter is made from the constructor's list, so changes after this point do
                // not reach the rows unless the adapter is told.
                adapter = GetCouponAdapter(couponInfoList)
                rootView.findViewById<ConstraintLayout>(R.id.clyout_root).apply {
                    // Gives the content a fixed height, so the list scrolls inside it instead of
                    // growing with the number of coupons.
                    layoutParams.height = this@GetCouponDialog.height.toInt()
                }
            }
        }
    }

    override fun setUiBeforShow() {
    }

    override fun onStart() {
        super.onStart()
        //对dialog高度处理
        window?.attributes?.apply {
            // Applied after super.onStart(), so this height is the last one written to the window
            // attributes before the dialog is shown.
            height = this@GetCouponDialog.height.toInt()
        }
    }


}
