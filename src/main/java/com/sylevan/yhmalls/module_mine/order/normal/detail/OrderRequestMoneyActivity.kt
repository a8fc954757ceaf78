/*
 * Collects a refund or exchange request for the order passed in the intent extras and submits it
 * through HomeMyOrderVM. initView fills the product card and uses the typeName extra to show
 * either the exchange fields or the refund fields. Picked pictures are kept in selectList, which
 * the upload view displays. On submit with pictures, a Qiniu token is fetched and
 * QiniuTokenObserver uploads the pictures before submitting; without pictures, the exchange or
 * refund call is made directly. Dialog callbacks write the chosen values back into type and the
 * matching labels.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.ParameterBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ImpServerType
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.ChangeGoodsServerBottomDialog
import com.sylevan.yhmalls.baselib.widget.image.round.RoundedImageView
import com.sylevan.yhmalls.baselib.widget.selectImg.ImageUploadView
import com.sylevan.yhmalls.baselib.widget.selectImg.PicAdapter
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.info.pic_selector.GalleryManager
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import com.sylevan.yhmalls.module_mine.order.bean.ChangeOrderBean
import com.sylevan.yhmalls.module_mine.order.bean.OrderDetail
import com.sylevan.yhmalls.module_mine.order.normal.HomeMyOrderVM
import com.sylevan.yhmalls.module_mine.order.widget.BackMoneyDialog
import com.sylevan.yhmalls.module_mine.points.imp.StringImp

/**
 * The activity passes itself as the listener to the gallery, the refund-reason dialog and the
 * exchange dialogs, so it receives onResult, onTextChosen and serverType.
 */
class OrderRequestMoneyActivity() : BaseActivity(), OnResultCallbackListener<LocalMedia>, StringImp, ImpServerType {


    override fun contentViewId(): Int {
        return R.layout.activity_order_request_money
    }

    /**
     * Only the extras block in initView sets this, so the click handlers and QiniuTokenObserver
     * can read it only after that block has run.
     */
    lateinit var order: OrderDetail
    var serviceTypeDialog: ChangeGoodsServerBottomDialog? = null
    var exchangeReasonDialog: ChangeGoodsServerBottomDialog? = null
    var specDialog: ChangeGoodsServerBottomDialog? = null
    /**
     * Holds 1, 2 or 3 for the service type, exchange reason or spec dialog, or 0 before any has
     * opened; serverType reads it to choose which label gets the chosen name.
     */
    var selectItem = 0

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_jump_what).setOnClickListener(ClickProxy(this))
        findViewById<Button>(R.id.bt_commit_ok).setOnClickListener(ClickProxy(this))


        findViewById<RelativeLayout>(R.id.rl_server_type).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_change_what).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_change_goods).setOnClickListener(ClickProxy(this))


        // Must be assigned here because onClickEvent reads this lateinit field; the dialog returns
        // the chosen reason through onTextChosen.
        backdialog = BackMoneyDialog(this, "请选择退款原因", this)
        // requestTitle picks which fields the layout shows below and which request the submit
        // button sends, both here and in QiniuTokenObserver.
        requestTitle = intent.getExtras()?.getString("typeName", "").toString()
        findViewById<TextView>(R.id.tv_title).text = requestTitle

        intent.getExtras()?.let {
            order = it.getSerializable("orderDetail") as OrderDetail
            ImageLoaderManager.getInstance()
                .load(BaseApplication.instance, order.goodsImg, findViewById<RoundedImageView>(R.id.sdv_icon));
            findViewById<TextView>(R.id.tv_brandName).text = order.brandName
            findViewById<TextView>(R.id.tv_product_title).text = order.goodsName
            findViewById<TextView>(R.id.tv_size).text = order.model
            findViewById<TextView>(R.id.tv_money).text = "￥" + order.discountPrice
        }

        findViewById<ImageUploadView>(R.id.rcv_pic_query).initConfig()
            .setOnAddPicClickListener(object : PicAdapter.OnAddPicClickListener {
                override fun onAddPicClick() {
                    // Caps the total at six pictures: with 2 already picked, the gallery opens for
                    // 6 - 2 = 4 more, and the picks come back through onResult.
                    GalleryManager.openImg(
                        this@OrderRequestMoneyActivity,
                        6 - selectList.size,
                        this@OrderRequestMoneyActivity
                    )
                }

            })

        // Keeps selectList in step with deletions made in the view, so later token requests and
        // uploads use only the remaining paths.
        findViewById<ImageUploadView>(R.id.rcv_pic_query).setOnDelListener(object : PicAdapter.OnDelListener {
            override fun onDelClick(i: Int, s: String?) {
                if (s != null && selectList.contains(s)) {
                    selectList.remove(s)
                }
            }

        })
        findViewById<ImageUploadView>(R.id.rcv_pic_query).setData(selectList)
        // The exchange title hides the refund reason row and the refund info; any other title
        // hides the exchange section and its remark field.
        if (requestTitle == "换货补寄") {
            findViewById<RelativeLayout>(R.id.rl_jump_what).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_back_money).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_back_info).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_change_goods).visibility = View.GONE

            findViewById<LinearLayout>(R.id.ll_change_talk).visibility = View.GONE

        }

    }

    var requestTitle = ""

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.rl_jump_what -> {
                backdialog.show()
            }
            // Each exchange dialog is built once and reused; selectItem is set before show because
            // all three dialogs report back through the same serverType callback.
            R.id.rl_server_type -> {
                if (serviceTypeDialog == null) {
                    serviceTypeDialog =
                        ChangeGoodsServerBottomDialog(this, ParameterBean("服务类型", "换货"), this)
                }
                selectItem = 1
                serviceTypeDialog?.show()
            }
            R.id.rl_change_what -> {
                if (exchangeReasonDialog == null) {
                    exchangeReasonDialog =
                        ChangeGoodsServerBottomDialog(this, ParameterBean("换货原因", "商品有损坏"), this)
                }
                selectItem = 2
                exchangeReasonDialog?.show()
            }
            R.id.rl_change_goods -> {
                // The spec dialog's default choice comes from order.model, or an empty string when
                // that is null, and is read only when the dialog is first built.
                if (specDialog == null) {
                    specDialog =
                        ChangeGoodsServerBottomDialog(this, ParameterBean("选择规格", order.model ?: ""), this)
                }
                selectItem = 3
                specDialog?.show()
            }

            R.id.bt_commit_ok -> {
                // reading the lateinit order fails early when no order was passed in
                if (order != null) {
                    // With pictures, a token is requested for selectList.size files and submission
                    // continues in QiniuTokenObserver; without pictures, both branches below send
                    // an empty string in place of an upload key.
                    if (selectList.size > 0) {
                        homeOrderVm.loadQiniuToken(AuthTokenParams(selectList.size)).observe(this, qiniuObserver)
                    } else {

                        if (requestTitle == "换货补寄") {
                            //换货
                            showLoading()
                            // The exchange request sends the order's stockId and goodsFormat plus
                            // the trimmed et_talk remark; changeGoodsObserver closes the loading
                            // shown just above.
                            homeOrderVm.pointSubmitOrder(
                                ChangeOrderBean(
                                    100,
                                    order.stockId,
                                    "",
                                    order.goodsFormat,
                                    findViewById<EditText>(R.id.et_talk).text.toString().trim(),
                                    100,
                                    userId ?: ""
                                )
                            ).observe(this, changeGoodsObserver)
                        } else {

                            // type is filled only by onTextChosen from backdialog, so empty means
                            // no refund reason was picked.
                            if (type.isEmpty()) {
                                BoxLifeToast.info("请选择退款原因")
                                return
                            }

                            // Both the refund reason and the et_input_sss text are checked before
                            // any request; whichever is missing first gets a toast and stops the
                            // submit.
                            if (findViewById<EditText>(R.id.et_input_sss).text.toString().trim().isEmpty()) {
                                BoxLifeToast.info("请填写换货原因")
                                return
                            }

                            //退款
                            homeOrderVm.applyRefund(
                                "",
                                order.id,
                                findViewById<EditText>(R.id.et_input_sss).text.toString().trim(),
                                type
                            ).observe(this, okObserve)
                        }
                    }
                }
            }
        }
    }

    lateinit var backdialog: BackMoneyDialog
    val selectList: MutableList<String> = mutableListOf()

    /**
     * Appends the compressed local path of each non-null item and refreshes the upload view after
     * each one; a null or empty result leaves selectList unchanged.
     */
    override fun onResult(result: MutableList<LocalMedia>?) {
        if (result == null || result.size == 0) {
            return
        }
        for (localMedia in result) {
            if (localMedia != null) {
                Logger.e("HomeComplaintActivity", "图片路径：" + localMedia.compressPath)
                val path = localMedia.compressPath
                //这里直接拿到压缩后的本地路径（不是Uri）
                selectList.add(path)
                findViewById<ImageUploadView>(R.id.rcv_pic_query).refresh()
            }
        }
    }

    /**
     * Only shows a toast; selectList and the view stay as they were.
     */
    override fun onCancel() {
        BoxLifeToast.warn("已取消")
    }

    val homeOrderVm = HomeMyOrderVM()

    /**
     * The chosen reason is stored in type, which the refund submit checks for emptiness and sends
     * as the last argument.
     */
    override fun onTextChosen(s: String) {
        type = s
        findViewById<TextView>(R.id.tv_back_what).text = type
    }

    var type = ""
    /**
     * Read once when the activity is constructed; a null value is sent as an empty string in
     * ChangeOrderBean.
     */
    val userId = AppUtil.getUserId()


    //七牛的token
    private val qiniuObserver = QiniuTokenObserver(this)

    /**
     * Finishes the screen on any value, including null; onCompleted closes the loading indicator
     * either way.
     */
    val okObserve = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            toastSuccess("提交成功")
            finish()
        }

        override fun onCompleted() {
            closeLoading()
        }

    }
    /**
     * Finishes only for a non-null value, so a null response leaves the screen open while
     * onCompleted still closes loading.
     */
    val changeGoodsObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            value?.let {
                toastSuccess("提交成功")
                finish()
            }
        }

        override fun onCompleted() {
            closeLoading()
        }

    }


    /**
     * Any selectItem other than 1, 2 or 3, such as the initial 0, updates no label.
     */
    override fun serverType(name: String) {

        if (selectItem == 1) {
            findViewById<TextView>(R.id.tv_server_type_back_what).text = name
        } else if (selectItem == 2) {
            findViewById<TextView>(R.id.tv_change_back_what).text = name
        } else if (selectItem == 3) {
            findViewById<TextView>(R.id.tv_change_goods_back_what).text = name
        }

    }

}
