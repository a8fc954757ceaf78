/*
 * A screen for submitting a return-goods-and-refund request for one order. It reads the order from
 * the intent and shows its goods, refund amount and points, then collects a reason from a dialog,
 * an optional typed remark and picked images. On commit with images, it first requests upload
 * tokens for that many images, uploads them, and submits with the returned key and 200. Without
 * images it submits at once with an empty key and 100. Success opens a result page and closes this
 * screen; the failure paths close the loading indicator.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.MathUtils
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.baselib.widget.selectImg.ImageUploadView
import com.sylevan.yhmalls.baselib.widget.selectImg.PicAdapter
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.info.pic_selector.GalleryManager
import com.sylevan.yhmalls.module_mine.info.pic_selector.QiniuUploadManager
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import com.sylevan.yhmalls.module_mine.order.bean.ReturnMoneyAndGoodsParams
import com.sylevan.yhmalls.module_mine.order.normal.HomeMyOrderVM
import com.sylevan.yhmalls.module_mine.order.widget.ReturnMoneyReasonDialog
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_mine.points.imp.DialogCallback

/**
 * 退货退款
 */
class ReturnGoodsMoneyAcitivity : BaseActivity(), TextWatcher,
        OnResultCallbackListener<LocalMedia>, DialogCallback {

    private var remark: String? = null
    /**
     * Read with no null check in initView, in the commit path and in both observers, so the
     * "orderDetail" extra must be present; a missing extra makes the cast in initData throw.
     */
    private lateinit var payOrder: NewPointOrderDetail
    /**
     * Holds the compressPath of each picked image, and the same list object is handed to the
     * upload view through setData. Its size decides whether commit takes the upload path.
     */
    val selectList:MutableList<String> = mutableListOf() //图片绝对路径集合，用于显示

    /**
     * Stores the chosen dialog position plus one, so 0 means no reason has been picked yet;
     * picking the first reason gives 1.
     */
    var exchangeWhy = 0 //退款原因
    val reasonsList = mutableListOf<String>()
    /**
     * Copy of the dialog's last selection, given back to the dialog when it is opened again.
     */
    val selectedPositions = arrayListOf<Int>()

    val homeOrderVm = HomeMyOrderVM()
    val userId = AppUtil.getUserId()
    /**
     * Both observers are created once and reused for every submit; the activity passes itself as
     * the LiveData owner.
     */
    private val qiniuTokenObserve = QiniuTokenObserver(this)
    private val returnObserve = ReturnObserver(this)

    override fun contentViewId(): Int = R.layout.activity_return_goods_and_money

    override fun initData(savedInstanceState: Bundle?) {
        intent?.let {
            payOrder = it.getSerializableExtra("orderDetail") as NewPointOrderDetail
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<EditText>(R.id.et_input_return_reason).addTextChangedListener(this)
        findViewById<Button>(R.id.bt_return_money_commit_ok).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_return_money_reason).setOnClickListener(ClickProxy(this))

        findViewById<TextView>(R.id.tv_title).text = "退货退款"

        payOrder?.let {
            ImageLoaderManager.getInstance().load(this, payOrder.goodsImg, findViewById<RoundedImageView>(R.id.iv_round_icon))
            findViewById<TextView>(R.id.tv_giftbox_location_info).text = "${payOrder.marketName ?: ""}${payOrder.deviceNumName ?: ""}"
            findViewById<TextView>(R.id.tv_current_order_goods_name).text = payOrder.goodsName
            findViewById<TextView>(R.id.tv_sku_name).text = payOrder.sku ?: ""
            // Shows the same oughtToAmount as both the refund amount and its maximum, with "0"
            // when formatDouble returns null.
            findViewById<TextView>(R.id.tv_return_money).text = "¥" + (MathUtils.formatDouble(payOrder.oughtToAmount) ?: "0")
            findViewById<TextView>(R.id.tv_return_money_max).text = "最多¥" + (MathUtils.formatDouble(payOrder.oughtToAmount) ?: "0")
            findViewById<TextView>(R.id.tv_return_lelebi).text = payOrder.integralValue.toString()
            findViewById<TextView>(R.id.tv_return_lelebi_max).text = "最多" + payOrder.integralValue

            findViewById<ImageUploadView>(R.id.rcv_pic_query).initConfig().setOnAddPicClickListener(object : PicAdapter.OnAddPicClickListener{
                // Passes 3 minus the number of images already picked, so the count shrinks as
                // images are added.
                override fun onAddPicClick() {
                    //打开图片选择器
                    GalleryManager.openImg(this@ReturnGoodsMoneyAcitivity, if (selectList != null) 3 - selectList!!.size else 3, this@ReturnGoodsMoneyAcitivity)
                }
            })
            findViewById<ImageUploadView>(R.id.rcv_pic_query).setOnDelListener(object : PicAdapter.OnDelListener{
                override fun onDelClick(position: Int, path: String?) {
                    // Removes only the first entry equal to the path, so a duplicate path stays in
                    // the list once.
                    if (selectList != null && path != null && selectList!!.contains(path)) {
                        selectList!!.remove(path)
                    }
                }
            })
            findViewById<ImageUploadView>(R.id.rcv_pic_query).setData(selectList)
        }
    }

    override fun onClickEvent(v: View) {
        when (v.id) {
            R.id.header_left -> {
                finish()
            }

            R.id.bt_return_money_commit_ok -> {
                // A reason counts as chosen only once callback has replaced the placeholder text
                // "请选择"; the check compares the displayed text, not exchangeWhy.
                if (findViewById<TextView>(R.id.tv_choose_reason).text == "请选择") {
                    BoxLifeToast.info("请选择退款原因")
                    return
                }
                payOrder?.let {
                    showLoading()
                    // Sends the image count so the server returns one token per image for
                    // QiniuTokenObserver to use.
                    if (selectList.size > 0) { //有选择图片，先传图
                        homeOrderVm.loadQiniuAuthToken(AuthTokenParams(selectList.size)).observe(this, qiniuTokenObserve)
                    } else { //无图
                        // The same arguments as the upload path in QiniuTokenObserver, except an
                        // empty key and 100 instead of 200; a null remark or userId becomes "".
                        homeOrderVm.returnMoneyAndGoodsSubmitOrder(ReturnMoneyAndGoodsParams(exchangeWhy, payOrder.stockId, "", payOrder.id, remark ?: "", 100, userId ?: "")).observe(this, returnObserve)
                    }
                }
            }

            R.id.ll_return_money_reason -> {
                //选择退款原因
                showReturnMoneyReasonDialog()
            }
        }
    }

    private fun showReturnMoneyReasonDialog() {
        val list = resources.getStringArray(R.array.return_money_reasons)
        reasonsList.clear()
        list.forEach { reasonsList.add(it) }
        // The reasons are reloaded from resources on each open, after clearing them, so the list
        // never grows. selectedPositions is passed in so the previous choice is shown again.
        ReturnMoneyReasonDialog(this, reasonsList, this, selectedPositions, 1).show()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // remark keeps the last text of the field. It stays null if the field was never edited,
            // and "" is sent in that case.
            remark = it.toString()
        }
    }

    override fun onResult(result: MutableList<LocalMedia>?) {
        result?.let {
            // An empty result adds nothing and leaves the view as it was.
            if (it.size == 0) return@let
            for (data in it) {
                if (data != null) {
                    Logger.e("HomeComplaintActivity", "图片路径：" + data.compressPath)
                    // Each non-null item is appended and the upload view is refreshed after every
                    // single add, not once at the end.
                    selectList.add(data.compressPath)
                    findViewById<ImageUploadView>(R.id.rcv_pic_query).refresh()
                }
            }
        }
    }

    override fun onCancel() {
        BoxLifeToast.warn("已取消")
    }

    override fun callback(str: String, pos: Int, select: ArrayList<Int>) {
        findViewById<TextView>(R.id.tv_choose_reason).text = str
        // The dialog position is zero-based, hence the plus one; e.g. the third reason (pos 2) is
        // sent as 3.
        exchangeWhy = pos + 1 //保存退货原因
        selectedPositions.clear()
        selectedPositions.addAll(select)
    }

    /**
     * Runs after the token request and takes the loading indicator shown by onClickEvent. A null
     * token list ends with an error toast. Otherwise it uploads selectList with the tokens and
     * submits using the key the upload returns.
     */
    class QiniuTokenObserver(private val activity: ReturnGoodsMoneyAcitivity) : ResponseObserver<List<QiniuNewToken>>() {
        override fun value(response: List<QiniuNewToken>?) {
            if (response == null) {
                BoxLifeToast.error("提交失败")
                activity.closeLoading()
                return
            }
            QiniuUploadManager.newUpload(activity.selectList, response) { qiuniuKey ->
                if (qiuniuKey != null && qiuniuKey.isNotEmpty()) {
                    activity.homeOrderVm.returnMoneyAndGoodsSubmitOrder(ReturnMoneyAndGoodsParams(activity.exchangeWhy, activity.payOrder.stockId, qiuniuKey, activity.payOrder.id, activity.remark ?: "", 200, activity.userId ?: "")).observe(activity, activity.returnObserve)
                } else {
                    activity.closeLoading()
                    BoxLifeToast.error("提交失败")
                }
            }
        }

        /**
         * Calls super first and then closes the loading indicator, so the indicator shown on
         * commit does not stay up after a server error.
         */
        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            activity.closeLoading()
        }

        /**
         * Same closing step for a network failure as for a server error.
         */
        override fun netError(msg: String) {
            super.netError(msg)
            activity.closeLoading()
        }
    }

    /**
     * Handles the final submit from both paths. It closes the loading indicator in both value and
     * onError.
     */
    class ReturnObserver(private val activity: ReturnGoodsMoneyAcitivity) : NewResponseObserver<Any>() {
        override fun value(response: BaseResponse<Any>) {
            activity.closeLoading()
            activity.toastSuccess("提交成功")
            //退货退款提交成功，跳转到提交成功页面
            val intent = Intent(activity, RequestAfterMarketSuccessActivity::class.java)
            // type 1 and the order id are passed to the success page, then this screen finishes so
            // back does not return to the filled form.
            intent.putExtra("type", 1)
            intent.putExtra("orderId", activity.payOrder.id)
            activity.startActivity(intent)
            activity.finish()
        }
        override fun onError(msg: String?) {
            activity.closeLoading()
            // Shows the message from the failed submit and keeps the screen open, so the user can
            // change the form and commit again.
            BoxLifeToast.info(msg)
        }
    }
}
