/*
 * A dialog fragment that shows a points-order success screen: an order_go state image, fixed
 * success text, and the goods name from the "goodsName" argument. Confirm calls closed() on an
 * ImpIntent, and close calls close() on a ClosedImp; each then dismisses the dialog. When no
 * callback was passed to the constructor, the host activity must implement that interface, or the
 * cast throws.
 */
package com.sylevan.yhmalls.module_mine.points.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sylevan.yhmalls.baselib.imp.ClosedImp
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.widget.dialog.CustomDialog
import com.sylevan.yhmalls.module_mine.R

class PayPointOrderDialog(impIntent: ImpIntent? = null,close:ClosedImp? = null) : DialogFragment() {
    val mImpIntent = impIntent
    val mClose = close
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //设置提示框内容和方法
        val customDialog= CustomDialog(activity,R.layout.dialog_point_order,R.style.DialogTheme)
        customDialog.setCancelOnBackClick(false)
        val cancel = customDialog.findViewById<View>(R.id.bt_close) as Button
        val confirm= customDialog.findViewById<View>(R.id.bt_check_point_order) as Button
        val state=customDialog.findViewById<View>(R.id.iv_state) as ImageView
        val stateText=customDialog.findViewById<View>(R.id.tv_state) as TextView
        val detail=customDialog.findViewById<View>(R.id.tv_detail) as TextView
        // Without arguments goodsName is null, so the detail text ends up empty.
        var goodsName=arguments?.getString("goodsName","")
        detail.text=goodsName
        state.setBackgroundResource(R.drawable.order_go)
        stateText.text="兑换成功"
        confirm.setOnClickListener(
            object:View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Confirm notifies mImpIntent before dismissing.
                    // A dialog that the system rebuilt has no callbacks passed in and tells its activity.
                    (mImpIntent ?: activity as ImpIntent).closed()
                    dismiss()
                }

            }
        )
        cancel.setOnClickListener(
            object:View.OnClickListener{
                override fun onClick(p0: View?) {
                    (mClose ?: activity as ClosedImp).close()
                    dismiss()
                }

            }
        )
        return customDialog
    }

}
