/*
 * Collects a customer-service feedback form for an order and submits it through PointVm: a name, a
 * phone number, the question text and up to six picked images. A button click checks the three
 * text fields, then either submits at once with an empty image string or first requests upload
 * tokens sized to the image count. The token observer uploads the images and then submits the
 * upload result. Both paths end in complaintObserver, which hides the loading indicator, shows a
 * success toast and closes the screen. selectList is shared state: the gallery callback appends
 * paths, the upload view's delete listener removes them, and the submit path reads them.
 */
package com.sylevan.yhmalls.module_mine.points.activitys

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.selectImg.ImageUploadView
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.info.pic_selector.GalleryManager
import com.sylevan.yhmalls.module_mine.info.pic_selector.QiniuUploadManager
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import com.sylevan.yhmalls.module_mine.points.vm.PointVm

/**
 * @ClassName:QueryServerActivity
 * @Description:积分-优惠券-历史核销问题反馈给客服
 */
class QueryServerActivity : BaseActivity(), OnResultCallbackListener<LocalMedia> {
    /**
     * Paths of the chosen images. The same list is passed to the upload view through setData, so
     * calling refresh() after adding a path makes the new entry show.
     */
    private val selectList = mutableListOf<String>()

    override fun contentViewId() = R.layout.activity_query_server

    /**
     * Order number taken from the launching intent; when the extra is absent, toString() on null
     * stores the text "null".
     */
    private var order = ""

    private var pointVm = PointVm()

    /**
     * Once tokens arrive, uploads every selected path with the token list and submits the
     * callback's result as the image argument. The text fields are read again when the upload
     * finishes, so any edits made in the meantime are the ones sent.
     */
    private val qiniuObserver = object : ResponseObserver<List<QiniuNewToken>>() {
        override fun value(value: List<QiniuNewToken>?) {

            if (value == null) {
                BoxLifeToast.error("提交失败")
                closeLoading()
                return
            }
            //多图上传
            QiniuUploadManager.upload(selectList, value) {
                // A null or empty upload result stops the submit and shows a failure toast.
                if (it.isNullOrEmpty()) {
                    closeLoading()
                    BoxLifeToast.error("提交失败")
                    return@upload
                }
                pointVm.postOrderFeedback(
                    it,
                    findViewById<EditText>(R.id.et_person_phone).text.toString().trim(),
                    findViewById<EditText>(R.id.et_person_name).text.toString().trim(),
                    order,
                    findViewById<EditText>(R.id.et_query).text.toString().trim()
                ).observe(this@QueryServerActivity, complaintObserver)
            }

        }

        // Each failure branch must hide the loading indicator shown in onClickEvent.
        override fun handleError(code: String, msg: String) {
            closeLoading()
            BoxLifeToast.info(code + msg)
        }

        override fun netError(msg: String) {
            closeLoading()
            BoxLifeToast.info("$msg")
        }

    }

    private val complaintObserver = object : ResponseObserver<Any>() {
        // Hides loading when the request completes, whether or not value() was called.
        override fun onCompleted() {
            closeLoading()
        }

        override fun value(value: Any?) {
            BoxLifeToast.success("提交成功")
            delayFinish()
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "联系客服"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<Button>(R.id.bt_up_load).setOnClickListener(ClickProxy(this))
        order = intent.extras?.getString("orderNumber").toString()
        findViewById<TextView>(R.id.tv_order_no).text =
            "订单编号:     " + order
        findViewById<ImageUploadView>(R.id.rcv_pic_query).apply {
            initConfig().setOnAddPicClickListener {
                // Asks only for the remaining slots, so the total stays at six; for example, with
                // 2 images already picked the gallery allows 4 more.
                GalleryManager.openImg(this@QueryServerActivity,
                    6 - selectList.size,
                    this@QueryServerActivity)
            }
            // Removes the deleted path so it is not uploaded; a path that is not in the list is
            // ignored.
            setOnDelListener { _, curSelectedPic ->
                curSelectedPic?.let {
                    if (selectList.contains(it)) {
                        selectList.remove(it)
                    }
                }
            }
            setData(selectList)
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            R.id.bt_up_load -> {
                val name = findViewById<EditText>(R.id.et_person_name).text.toString().trim()
                val phone = findViewById<EditText>(R.id.et_person_phone).text.toString().trim()
                val query = findViewById<EditText>(R.id.et_query).text.toString().trim()
                if (name.isEmpty() || phone.isEmpty() || query.isEmpty()) {
                    BoxLifeToast.info("请输入完整信息!")
                } else {
                    showLoading()
                    // With images selected, tokens are requested for exactly selectList.size files
                    // before anything is posted.
                    if (selectList.size > 0) {
                        pointVm.loadQiniuToken(AuthTokenParams(selectList.size)).observe(this,
                            qiniuObserver)
                    } else {
                        pointVm.postOrderFeedback("", phone, name, order, query)
                            .observe(this, complaintObserver)
                    }
                }
            }
        }
    }

    override fun onResult(result: MutableList<LocalMedia>?) {
        // A null or empty gallery result leaves the list unchanged.
        if (result == null || result.isEmpty()) {
            return
        }
        for (media in result) {
            media?.run {
                Logger.e("HomeComplaintActivity", "图片路径：" + this.compressPath)
                // Stores the compressed path, so the compressed file is the one later uploaded.
                selectList.add(this.compressPath);
                findViewById<ImageUploadView>(R.id.rcv_pic_query).refresh()
            }
        }
    }

    override fun onCancel() {
        // Cancelling the gallery only shows a toast; the selection is kept.
        BoxLifeToast.warn("已取消")
    }
}
