/*
 * Renders a points gift order detail into PaySucceedActivity's views and drives its refresh cycle.
 * For a non-null detail it shows the pickup code as text and as a QR image, plus the address,
 * order number and payment line, and copies contact, device address and device id back into the
 * activity's fields. The state then picks one of three layouts: completed (400, 500, 600), expired
 * (2000) or pending. Every state other than completed posts another activity.loadData, which is
 * skipped once the activity is destroyed. A null detail changes nothing and posts no further load,
 * so polling also ends there.
 */
package com.sylevan.yhmalls.module_mine.pay.success

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.bumptech.glide.Glide
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.CodeCreator
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail

/**
 * Open so the activity can create it as an anonymous subclass; it keeps a reference to the
 * activity it writes into.
 */
open class PointOrderObserve(private val activity: PaySucceedActivity) :
    ResponseObserver<NewPointOrderDetail>() {
    override fun value(detail: NewPointOrderDetail?) {
        detail?.let {
            activity.findViewById<TextView>(R.id.tv_shell_code).text = it.getCode
            activity.phoneNum = it.contact
            // The QR bitmap is generated from the pickup code at 280dp square, converted to
            // pixels, then loaded into iv_qr_code through Glide with the application context.
            val bitmap = CodeCreator.crateQrCode(
                it.getCode, ScreenUtil.dip2px(
                    BaseApplication.instance,
                    280f
                ), ScreenUtil.dip2px(BaseApplication.instance, 280F)
            )
            Glide.with(BaseApplication.instance).load(bitmap)
                .into(activity.findViewById<ImageView>(R.id.iv_qr_code))
            activity.gifBoxLocation = it.deviceAddress
            activity.findViewById<TextView>(R.id.tv_get_address).text =
                "取货地点：" + activity.gifBoxLocation
            activity.findViewById<TextView>(R.id.tv_order_num).text = "订单编号:  " + it.id
            activity.findViewById<TextView>(R.id.tv_order_money).text = "支        付："
            // Default payment line: integralValue followed by 乐乐币 for platform 400 or 500,
            // otherwise 积分; for example, 50 on platform 400 reads "50 乐乐币". The payType branches
            // below may overwrite it.
            activity.findViewById<TextView>(R.id.tv_order_money2).text =
                "${it.integralValue} ${if (it.platform == 400 || it.platform == 500) "乐乐币" else "积分"}"
            activity.deviceID = it.deviceId
            // payType 200 shows only the original price. payType 100 shows coins alone when the
            // formatted oughtToAmount is "0", otherwise cash plus coins, for example "¥12.5+50乐乐币"
            // when formatDouble gives 12.5 and integralValue is 50. Any other payType keeps the
            // default line.
            if (it.payType == 200) {

                activity.findViewById<TextView>(R.id.tv_order_money2).text =
                    "¥" + it.originalPrice
            } else if (it.payType == 100) {
                if ("0" == MathUtils.formatDouble(it.oughtToAmount)) {
                    activity.findViewById<TextView>(R.id.tv_order_money2).text =
                        it.integralValue.toString() + "乐乐币"
                } else {
                    activity.findViewById<TextView>(R.id.tv_order_money2).text =
                        "¥" + MathUtils.formatDouble(it.oughtToAmount) + "+" + it.integralValue.toString() + "乐乐币"
                }
            }
            // Completed orders grey out and strike through the pickup code, show the finished icon
            // and message with the pickup time, and post no further load.
            if (it.state == 400 || it.state == 500 || it.state == 600) {
                activity.findViewById<View>(R.id.mengceng).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.img_status).visibility = View.VISIBLE
                activity.setMiddleLine(activity.findViewById<TextView>(R.id.tv_shell_code))
                activity.findViewById<TextView>(R.id.tv_shell_code).setTextColor(Color.parseColor("#999999"))
                activity.findViewById<CountdownView>(R.id.sure_date_cv).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.img_status)
                    .setBackgroundResource(R.drawable.three_icon_xiangqingyiti)
                activity.findViewById<TextView>(R.id.tv_state_sb_name).text =
                    "您的订单已完成,期待您的再次光临~"
                activity.findViewById<LinearLayout>(R.id.ll_sb_title).visibility =
                    View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_get_time).text =
                    "取货时间: " + it.takeDueDateStr
            } else {
                // Every other state, expired (2000) included, schedules another detail load after
                // 8 s. Each load schedules the next, so polling stops only when a completed state
                // arrives. The expired branch hides the countdown and shows the status icon.
                if (it.state == 2000) {//过期
                    // Expired orders leave the pickup code without strike-through, hide the title
                    // row and show the due date as the expiry time.
                    activity.findViewById<View>(R.id.mengceng).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.img_status).visibility = View.VISIBLE
                    activity.findViewById<CountdownView>(R.id.sure_date_cv).visibility = View.GONE
                    activity.findViewById<ImageView>(R.id.img_status)
                        .setBackgroundResource(R.drawable.three_icon_xiangqingyguoqi)
                    activity.findViewById<LinearLayout>(R.id.ll_sb_title).visibility =
                        View.GONE
                    activity.findViewById<TextView>(R.id.tv_get_time).text =
                        "过期时间: " + it.takeDueDateStr
                } else {
                    // Pending orders show the payment time, the countdown title and the pickup
                    // hint, and hide the overlay and status icon.
                    activity.findViewById<TextView>(R.id.tv_get_time).text =
                        "支付时间:  " + it.createTime
                    activity.findViewById<LinearLayout>(R.id.ll_sb_title).visibility =
                        View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_state_sb_name).text =
                        "距订单失效还剩 "
                    activity.findViewById<CountdownView>(R.id.sure_date_cv).visibility =
                        View.VISIBLE
                    // Starts the countdown from the detail's timestamp; each poll runs this again,
                    // so the countdown is restarted from the latest response about every 8
                    // seconds.
                    activity.findViewById<CountdownView>(R.id.sure_date_cv).start(it.timestamp)
                    activity.findViewById<TextView>(R.id.tv_show_you_code).text =
                        "请在礼品柜出示取件码"
                    activity.findViewById<View>(R.id.mengceng).visibility = View.GONE
                    activity.findViewById<ImageView>(R.id.img_status).visibility = View.GONE
                }
                // 未完成的订单每 8 秒刷新一次详情
                activity.findViewById<TextView>(R.id.tv_shell_code)
                    .postDelayed({ if (!activity.isDestroyed) activity.loadData() }, 8000L)
            }

        }
    }

}
