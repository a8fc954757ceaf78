/*
 * Shows a bottom sheet built from the dialog_coupon layout, whose close image dismisses it.
 * onCreateView inflates the content and wires the close click to this dialog's onClick.
 * setUiBeforShow does nothing, so nothing is filled in before the dialog appears.
 */
package com.sylevan.yhmalls.module_home.business.shop.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.sylevan.yhmalls.baselib.bean.CouponInfo
import com.sylevan.yhmalls.baselib.widget.dialog.bdialog.BottomBaseDialog
import com.sylevan.yhmalls.module_home.R

class CouponDialog(context: Context, var datas:List<CouponInfo>) : BottomBaseDialog<CouponDialog>(context), View.OnClickListener{

    override fun onCreateView(): View {
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // here.
        val contentView = inflater.inflate(R.layout.dialog_coupon, null, false)
        contentView?.let {
            val imgClose: ImageView = it.findViewById(R.id.img_close)
            imgClose.setOnClickListener(this)
        }
        return contentView
    }

    override fun setUiBeforShow() {
    }

    /**
     * Only the close image is routed here. Clicks from other views, or a null view, do nothing.
     */
    override fun onClick(v: View?) {
        if(v!=null){
            when (v.id){
                R.id.img_close ->{
                    dismiss()
                }
            }
        }
    }
}
