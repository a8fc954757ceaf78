/*
 * Collects an exchange request for one order and submits it. The order passed in the Intent fills
 * the header views, and the user then picks a reason, a replacement SKU, an optional remark and up
 * to three photos. Each pick comes back through a callback this activity implements (callback for
 * the reason, jump for the SKU, onResult for photos, afterTextChanged for the remark) and is kept
 * in a field. On submit without photos the request goes straight to exchangeGoodsSubmit; with
 * photos it first fetches one upload token per photo, uploads them, and submits with the returned
 * key.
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
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.selectImg.ImageUploadView
import com.sylevan.yhmalls.baselib.widget.selectImg.PicAdapter
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.info.pic_selector.GalleryManager
import com.sylevan.yhmalls.module_mine.info.pic_selector.QiniuUploadManager
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import com.sylevan.yhmalls.module_mine.order.bean.ChangeGoodsSKUBean
import com.sylevan.yhmalls.module_mine.order.bean.ReturnMoneyAndGoodsParams
import com.sylevan.yhmalls.module_mine.order.bean.Stock
import com.sylevan.yhmalls.module_mine.order.normal.HomeMyOrderVM
import com.sylevan.yhmalls.module_mine.order.widget.ReturnMoneyReasonDialog
import com.sylevan.yhmalls.module_mine.points.bean.NewPointOrderDetail
import com.sylevan.yhmalls.module_mine.points.imp.DialogCallback
import com.sylevan.yhmalls.module_mine.points.vm.PointVm

/***
 * 申请换货
 */
class ApplyChangeGoodsActivity : BaseActivity(),TextWatcher,OnResultCallbackListener<LocalMedia>, DialogCallback, OrderImp {
    /**
     * Latest text of the remark box, set on every edit; sent as "" while still null.
     */
    private var remark:String?=null
    /**
     * Compressed local paths of the chosen photos, in pick order; its size sets both the remaining
     * gallery allowance and the number of upload tokens requested.
     */
    private val selectList:MutableList<String> = ArrayList()
    private lateinit var payOrder: NewPointOrderDetail
    private val reasonsList:MutableList<String> = ArrayList()
    /**
     * Passed to the reason dialog each time it opens, and its contents are replaced in callback
     * with the dialog's latest selection.
     */
    private val selectedPositions:ArrayList<Int> = ArrayList()
    private var pointVm: PointVm = PointVm()
    val homeOrderVm: HomeMyOrderVM = HomeMyOrderVM()
    val userId: String? = AppUtil.getUserId()
    /**
     * Stays 0 until callback sets it, but submit is blocked while the reason label still shows its
     * placeholder.
     */
    var exchangeWhy:Int=0
    /**
     * Null until jump runs; sent as "" in that case.
     */
    var selectedSkuId:String?=null

    override fun contentViewId(): Int = R.layout.activity_apply_change_goods

    override fun initData(savedInstanceState: Bundle?) {
        intent?.let {
            // Precondition: the starting Intent must carry a NewPointOrderDetail under
            // "orderDetail", since the cast targets a non-null type.
            payOrder = it.getSerializableExtra("orderDetail") as NewPointOrderDetail
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<EditText>(R.id.et_change_goods_remark).addTextChangedListener(this)
        findViewById<Button>(R.id.bt_change_goods_commit_ok).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_change_goods_reason).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_change_goods_remark).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.ll_change_goods_info).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tv_title).setText("申请换货")
        payOrder?.let {
            ImageLoaderManager.getInstance()
                .load(this, it.goodsImg, findViewById(R.id.iv_round_icon))
            findViewById<TextView>(R.id.tv_change_goods_giftbox_location_info).setText((payOrder?.marketName
                ?:"")+(payOrder?.deviceNumName?:""))
            findViewById<TextView>(R.id.tv_change_goods_name).setText(payOrder?.goodsName)
            findViewById<TextView>(R.id.tv_change_goods_sku_name).setText(payOrder?.sku?:"")

            findViewById<ImageUploadView>(R.id.rcv_pic_query).initConfig().setOnAddPicClickListener(object : PicAdapter.OnAddPicClickListener{
                override fun onAddPicClick() {
                    // at most 3 pictures in total
                    val maxSelections:Int=if(selectList!=null) 3 - selectList.size else 3
                    GalleryManager.openImg(this@ApplyChangeGoodsActivity,maxSelections,this@ApplyChangeGoodsActivity)
                }

            })

            findViewById<ImageUploadView>(R.id.rcv_pic_query).setOnDelListener(object : PicAdapter.OnDelListener{
                override fun onDelClick(position: Int,path : String?) {
                    path?.let {
                        if(selectList.contains(path)){
                            // Removes only the first matching entry, so the list and the photo
                            // count stay in step.
                            selectList.remove(path)
                        }

                    }
                }
            })
            // onResult later appends to selectList and calls refresh() on this same view.
            findViewById<ImageUploadView>(R.id.rcv_pic_query).setData(selectList)
        }

    }

    override fun onClickEvent(v: View) {
        when (v.id) {
            R.id.header_left -> finish()
            R.id.ll_change_goods_reason -> {// 换货原因
                showChangeGoodsReasonDialog()
            }
            R.id.ll_change_goods_info -> showGoodsSkuDialog()
            R.id.bt_change_goods_commit_ok -> {
                val tvChangeReason=findViewById<TextView>(R.id.tv_change_goods_reason)
                // The label still holds its placeholder until callback writes a chosen reason, so
                // this blocks submission without a reason.
                if(tvChangeReason.text=="请选择"){
                    BoxLifeToast.info("请选择换货原因")
                    return
                }
                payOrder.let {
                    // Loading stays open until an observer below reports success or failure; each
                    // of their handlers closes it.
                    showLoading()
                    if(selectList.size>0){
                        //获取七牛上传token
                        homeOrderVm.loadQiniuAuthToken(AuthTokenParams(selectList.size)).observe(this, qiniuTokenObserve)
                    }else{
                        // The no-photo path sends an empty img and servicetype 100; the photo path
                        // in qiniuTokenObserve sends 200.
                        homeOrderVm.exchangeGoodsSubmit(ReturnMoneyAndGoodsParams(exchangeWhy,
                            goodsSkuId=selectedSkuId?:"",
                            img =  "",
                            orderId=payOrder.id,
                            remark = remark?:"",servicetype = 100,uid=userId?:"")).observe(this,exchangeObserve)
                    }
                }
            }
        }
    }

    /**
     * 发起审核七牛图片上传
     */
    private val qiniuTokenObserve = object : ResponseObserver<List<QiniuNewToken>>() {
        override fun value(value: List<QiniuNewToken>?) {
            // A null token list cannot start an upload, so the run branch below reports failure
            // instead.
            value?.let {
                //开始上传图片，获取上传后的qiniuKey
                QiniuUploadManager.newUpload(selectList,value) { qiuniuKey->
                    if (!qiuniuKey.isNullOrEmpty()) {
                        homeOrderVm.exchangeGoodsSubmit(ReturnMoneyAndGoodsParams( exchangeWhy,
                            goodsSkuId=selectedSkuId?:"",
                            img = qiuniuKey,
                            orderId=payOrder.id,
                            remark = remark?:"",servicetype = 200,uid=userId?:"")).observe(this@ApplyChangeGoodsActivity,exchangeObserve)
                    } else {
                        closeLoading()
                        BoxLifeToast.error("提交失败")
                    }
                }
            }?:run {
                BoxLifeToast.error("提交失败")
                closeLoading()

            }

        }

        override fun handleError(code: String, msg: String) {
            super.handleError(code, msg)
            closeLoading()
        }

        override fun netError(msg: String) {
            super.netError(msg)
            closeLoading()
        }
    }

    private val exchangeObserve = object : NewResponseObserver<Any>(){
        override fun value(value: BaseResponse<Any>) {
            // On success the result screen opens with type 2 and this order's id, and this
            // activity finishes so back does not return to the filled form.
            closeLoading()
            toastSuccess("提交成功")
            startActivity(Intent(this@ApplyChangeGoodsActivity,RequestAfterMarketSuccessActivity::class.java)
                .putExtra("type",2).putExtra("orderId",payOrder?.id))
            finish()
        }

        override fun onError(msg: String?) {
            closeLoading()
            BoxLifeToast.info(msg)
        }

    }


    private fun showChangeGoodsReasonDialog() {
        // The list is rebuilt from the string array on each open; clearing first keeps repeated
        // opens from duplicating entries.
        val arr = resources.getStringArray(R.array.change_goods_reasons)
        reasonsList.clear()
        arr.forEach {
            reasonsList.add(it)
        }
        ReturnMoneyReasonDialog(
            this, reasonsList, this ,selectedPositions,2)
            .show()
    }

    private fun showGoodsSkuDialog() {
        // Each tap makes a fresh request for the order's exchangeable SKUs; the answer is handled
        // by changeGoodsSkuObserve.
        pointVm.getChangeGoodsSku(payOrder.id).observe(this,changeGoodsSkuObserve)

    }

    private val changeGoodsSkuObserve = object : NewResponseObserver<ChangeGoodsSKUBean>(){
        override fun value(value: BaseResponse<ChangeGoodsSKUBean>) {
            // No dialog appears when the response has no data; the dialog gets this activity as
            // its OrderImp, so a choice returns through jump.
            value.data?.let {
                ChangeGoodsDialog(this@ApplyChangeGoodsActivity ,it,this@ApplyChangeGoodsActivity).show()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //do nothing
    }

    override fun afterTextChanged(s: Editable?) {
       s?.let{
           remark= s.toString()
       }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
       // do nothing
    }

    override fun onResult(result: MutableList<LocalMedia>?) {
        // An empty or null result, such as a closed picker, leaves the photo list unchanged.
        if(result==null || result.size==0) return
        for(it in result){
            it?.let{
                Logger.e("HomeComplaintActivity","图片路径："+it.compressPath)
                // The compressed path is stored, and it is also what gets uploaded on submit.
                selectList.add(it.compressPath)
                findViewById<ImageUploadView>(R.id.rcv_pic_query).refresh()
            }
        }
    }

    override fun onCancel() {
        BoxLifeToast.info("已取消")
    }

    override fun callback(name: String, pos: Int, select: ArrayList<Int>) {
        findViewById<TextView>(R.id.tv_change_goods_reason).setText(name)
        // The dialog position is offset by 2 before being sent, e.g. position 0 becomes
        // exchangeWhy 2.
        exchangeWhy=pos + 2
        selectedPositions.clear()
        selectedPositions.addAll(select)
    }

    /**
     * Until this runs, the SKU label keeps its initial text and the request carries an empty SKU
     * id.
     */
    override fun jump(currentStockMode: Stock) {
        // skuId becomes selectedSkuId in the submit request; skuName is only shown.
        selectedSkuId = currentStockMode.skuId
        findViewById<TextView>(R.id.tv_choose_change_goods).setText(currentStockMode.skuName)
    }
}
