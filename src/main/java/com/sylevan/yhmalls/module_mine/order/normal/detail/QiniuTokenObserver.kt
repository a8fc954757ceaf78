/*
 * Continues the picture submit path once the Qiniu token request returns: it uploads the
 * activity's selectList with the tokens, then sends the exchange or refund request with the
 * resulting key. It reads the activity's order, type, requestTitle, homeOrderVm and observers, so
 * it relies on initView having set order. A null token list, an empty key or a network or server
 * error closes loading and shows a toast.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import android.widget.EditText

import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.info.pic_selector.QiniuUploadManager
import com.sylevan.yhmalls.module_mine.order.bean.ChangeOrderBean

class QiniuTokenObserver(private val activity: OrderRequestMoneyActivity) :
    ResponseObserver<List<QiniuNewToken>>() {
    override fun value(value: List<QiniuNewToken>?) {
        if (null == value) {
            BoxLifeToast.error("提交失败")
            activity.closeLoading()
            return
        }
        // A null or empty key from the upload callback counts as a failure, so nothing is
        // submitted.
        QiniuUploadManager.upload(activity.selectList, value) { key ->
            if (key == null || key.isEmpty()) {
                activity.closeLoading()
                BoxLifeToast.error("提交失败")
                return@upload
            }
            if (activity.requestTitle == "换货补寄") {
                //换货
                activity.showLoading()
                activity.homeOrderVm.pointSubmitOrder(
                    ChangeOrderBean(
                        100,
                        activity.order.stockId,
                        key,
                        activity.order.goodsFormat,
                        activity.findViewById<EditText>(R.id.et_talk).text.toString().trim(),
                        100,
                        activity.userId ?: ""
                    )
                ).observe(activity, activity.changeGoodsObserver)
            } else {
                // This refund branch checks only the et_input_sss text before sending, and passes
                // the uploaded key where the no-picture path sends an empty string.
                if (activity.findViewById<EditText>(R.id.et_input_sss).text.toString().trim()
                        .isEmpty()
                ) {
                    activity.closeLoading()
                    BoxLifeToast.info("请填写换货原因")
                    return@upload
                }
                activity.homeOrderVm.applyRefund(
                    key,
                    activity.order.id,
                    activity.findViewById<EditText>(R.id.et_input_sss).text.toString().trim(),
                    activity.type
                ).observe(activity, activity.okObserve)
            }
        }
    }

    override fun netError(msg: String) {
        activity.closeLoading()
        BoxLifeToast.info(msg)
    }

    /**
     * The code and message are joined with no separator, e.g. "500" and "busy" become "500busy".
     */
    override fun handleError(code: String, msg: String) {
        activity.closeLoading()
        BoxLifeToast.info(code + msg)
    }

}
