/*
 * Collects a brand cooperation application and submits it through the view model. The form holds a
 * name and description, a province, city and county chosen through chained dialogs, a format, a
 * brand type, a shop count, a contact name and phone, and one brand image. loadData requests
 * upload tokens into qiniuTokenList. Picking an image stores its compressed path and uploads it,
 * and the upload callback sets qiniuKey. Confirm runs checkInfo, which stops at the first missing
 * field and submits only once qiniuKey is set. The city dialog is built from the chosen province's
 * id and the county dialog from the city's id, and changing a higher level clears the levels below
 * it.
 */
package com.sylevan.yhmalls.module_mine.cooperation.brand

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.bean.RegionInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.FrescoUtils
import com.sylevan.yhmalls.baselib.util.KeyBordUtil
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.cooperation.AreaSelectorDialog
import com.sylevan.yhmalls.module_mine.cooperation.BrandTypeDialog
import com.sylevan.yhmalls.module_mine.cooperation.FormatDialog
import com.sylevan.yhmalls.module_mine.info.pic_selector.GalleryManager
import com.sylevan.yhmalls.module_mine.info.pic_selector.QiniuUploadManager
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import kotlinx.android.synthetic.main.activity_brand_cooperation.*

class BrandCooperationActivity : BaseActivity(){

    // Paths handed to upload. Each pick clears it and adds one compressed path, and qiniuObserver
    // reads it to resume an upload that was waiting for tokens.
    private val selectList: MutableList<String> = ArrayList()
    // Filled only by qiniuObserver. While it is empty, upload requests tokens instead of
    // uploading.
    private val qiniuTokenList: MutableList<QiniuNewToken> = ArrayList()
    // Stays null from each upload call until the callback for the image still shown reports a key.
    // checkInfo will not submit while it is null or empty.
    private var qiniuKey: String? = null

    // Each level stays null until it is picked in its dialog, and checkInfo needs a non-empty name
    // at all three levels.
    private var regionProvince : RegionInfo? = null
    private var regionCity : RegionInfo? = null
    private var regionCounty : RegionInfo? = null

    // Compressed path of the last picked image, which the upload callback compares against its own
    // path.
    private var brandImg: String? = null

    private var brandType: String? = null

    private lateinit var  mBrandCooperationVM: BrandCooperationVM

    // The picked format's id, kept as a string so checkInfo can test it with isNullOrEmpty and
    // send it as cate.
    private var firstFormatId : String? = null

    override fun initData(savedInstanceState: Bundle?) {
        // mBrandCooperationVM is lateinit, so reading it before this assignment throws.
        mBrandCooperationVM = ViewModelProvider(this).get(BrandCooperationVM::class.java)
    }

    override fun onDestroy() {
        if (KeyBordUtil.isShowing(this)) {
            KeyBordUtil.hideSoftKeyboard(tv_title)
        }
        super.onDestroy()
    }

    override fun contentViewId(): Int = R.layout.activity_brand_cooperation

    override fun initView(savedInstanceState: Bundle?) {
        tv_title.text = "品牌入驻"
        // Every listener is a ClickProxy around this activity, so all taps arrive in onClickEvent.
        header_left.setOnClickListener(ClickProxy(this))
        tvcancel.setOnClickListener(ClickProxy(this))
        tvconfirm.setOnClickListener(ClickProxy(this))
        rlsheng.setOnClickListener(ClickProxy(this))
        rlshi.setOnClickListener(ClickProxy(this))
        rlqu.setOnClickListener(ClickProxy(this))
        imgs.setOnClickListener(ClickProxy(this))
        rlyetai.setOnClickListener(ClickProxy(this))
        rltype.setOnClickListener(ClickProxy(this))
        tvcancel.setOnClickListener(ClickProxy(this))
    }

    override fun loadData() {
        // First token request, and its result goes to qiniuObserver.
        mBrandCooperationVM.loadQiniuToken(AuthTokenParams(1)).observe(this,qiniuObserver)
    }

    // Tokens arrive from loadData, and upload reads them at pick time. An image chosen before
    // this observer fills the list is uploaded once they arrive.
    private val qiniuObserver :ResponseObserver<List<QiniuNewToken>> = object : ResponseObserver<List<QiniuNewToken>>() {
        override fun value(value: List<QiniuNewToken>?) {
            // A null result shows an error and leaves any earlier token list in place.
            if(value==null){
                BoxLifeToast.error("图片文件服务异常")
                closeLoading()
                return
            }
            // The list is replaced, not appended to. An empty response leaves it empty, so no
            // upload starts and no new request is made here.
            qiniuTokenList.clear()
            qiniuTokenList.addAll(value)
            if (qiniuTokenList.isNotEmpty() && selectList.isNotEmpty() && qiniuKey.isNullOrEmpty()) {
                upload(selectList, qiniuTokenList)
            }
        }

        // Errors only close the loading state. Tokens are requested again the next time upload
        // runs with an empty list.
        override fun handleError(code: String, msg: String) {
            BoxLifeToast.error(msg)
            closeLoading()
        }

        override fun netError(msg: String) {
            BoxLifeToast.error(msg)
            closeLoading()
        }
    }

    override fun onClickEvent(view: View) {
        when(view.id){
             R.id.header_left ->{
                 finish()
             }
            R.id.tvcancel -> {
                finish()
            }
            R.id.tvconfirm -> {
                checkInfo()
            }
            R.id.rlsheng -> {
                var dialog = AreaSelectorDialog(this, 1)
                dialog.setOnSelectedListener { item ->
                    // a different province invalidates the chosen city and county
                    regionProvince?.run {
                        // The lower levels are kept when the same province is picked again and
                        // cleared only for a different id. Nothing is cleared on the first pick,
                        // when regionProvince is still null.
                        if(id != item.id){
                            tvshi.text = ""
                            regionCity = null
                            regionCounty = null

                            tvqu.text =""
                        }
                    }
                    regionProvince = item
                    tvsheng.text = item.name
                }
                dialog.show()
            }
            R.id.rlshi -> {
                // Without a province the city dialog is never opened, and a warning is shown
                // instead.
                regionProvince?.let {
                    var dialog = AreaSelectorDialog(this, it.id)
                    dialog.setOnSelectedListener { item ->
                        // a different city invalidates the chosen county
                        regionCity?.run {
                            if(id != item.id){
                                regionCounty = null
                                tvqu.text =""
                            }
                        }

                        regionCity = item
                        tvshi.text = item.name
                    }
                    dialog.show()
                }?:BoxLifeToast.warn("请选择省份")
            }
            R.id.rlqu -> {
                regionProvince?.let {
                    // The county dialog needs both a province and a city, and each missing level
                    // shows its own warning.
                    regionCity?.let { cityItem ->
                        var dialog = AreaSelectorDialog(this, cityItem.id)
                        dialog.setOnSelectedListener { item ->
                            regionCounty = item
                            tvqu.text = item.name
                        }
                        dialog.show()
                    }?:BoxLifeToast.warn("请选择城市")
                }?:BoxLifeToast.warn("请选择省份")
            }
            R.id.imgs -> {
                GalleryManager.openImg(this, 1, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // A null or empty result is ignored, and only result[0] is used.
                        if (result == null || result.size == 0) return
                        result[0]?.let {
                            // A new pick replaces the preview, hides the add button and starts a
                            // new upload. Until that upload reports back, qiniuKey is null and
                            // confirm does nothing.
                            brandImg = it.compressPath
                            FrescoUtils.loadSDPic(simpleDraweeView, brandImg)
                            imgs.visibility = View.GONE
                            selectList.clear()
                            selectList.add(it.compressPath)
                            upload(selectList, qiniuTokenList)
                        }
                    }

                    override fun onCancel() {
                        BoxLifeToast.warn("已取消")
                    }
                })
            }
            R.id.rlyetai -> {
                val dialog = FormatDialog(this)
                dialog.setOnSelectedListener { item ->
                    tvbranddetail.text = item.name
                    firstFormatId = item.id.toString()
                }
                dialog.show()
            }
            R.id.rltype -> {
                val dialog = BrandTypeDialog(this)
                dialog.setOnSelectedListener { name ->
                    tvbrandtypedetail.text = name
                    brandType = name
                }
                dialog.show()
            }
        }
    }

    // Checks fields in this order and returns false at the first one that fails. True means only
    // that the request was sent, and onClickEvent ignores the return value.
    private fun checkInfo():Boolean{
        val brandNameAndDesc = tv_symbol_tag_des.text.toString()
        if (brandNameAndDesc.isEmpty()) {
            BoxLifeToast.warn("")
            return false
        }

        val provinceName = regionProvince?.name
        if (provinceName.isNullOrEmpty()){
            BoxLifeToast.warn("")
            return false
        }

        val cityName = regionCity?.name
        if (cityName.isNullOrEmpty()){
            BoxLifeToast.warn("")
            return false
        }

        val countyName = regionCounty?.name
        if (countyName.isNullOrEmpty()){
            BoxLifeToast.warn("")
            return false
        }

        val cate = firstFormatId
        if (cate.isNullOrEmpty()) {
            BoxLifeToast.warn("")
            return false
        }

        val kindName = brandType
        if (kindName.isNullOrEmpty()){
            BoxLifeToast.warn("")
            return false
        }

        // The text is checked for null with ?: run and then for emptiness. The contact name and
        // phone below use the same two steps.
        val shopCount = tv_shops_count.text?:run {
            BoxLifeToast.warn("")
            return false
        }

        if (shopCount.isNullOrEmpty()){
            BoxLifeToast.warn("")
            return false
        }

        val name = tv_peoplename.text?:run {
            BoxLifeToast.warn("")
            return false
        }

        if (name.isNullOrEmpty()) {
            BoxLifeToast.warn("")
            return false
        }

        val phone = tv_peoplephone.text?:run {
            BoxLifeToast.warn("")
            return false
        }

        if (phone.isNullOrEmpty()) {
            BoxLifeToast.warn("")
            return false
        }

        // the brand image must have been uploaded first
        val key = qiniuKey
        // No warning is shown here, so a confirm tap while the image is still uploading silently
        // does nothing.
        if (key.isNullOrEmpty()) {
            return false
        }
        // The loading state is closed in onCompleted on both success and failure.
        showLoading()

        mBrandCooperationVM.brandCooperation(brandNameAndDesc,cate,kindName,provinceName,cityName,countyName,name.toString(),phone.toString(),shopCount.toString(),key)
            .observe(this,object : ResponseObserver<Any>(){
                override fun value(value: Any?) {
                    // The activity closes only on success. On failure it stays open with the form
                    // filled so it can be sent again.
                    BoxLifeToast.success("品牌入驻申请成功")
                    finish()
                }

                override fun onCompleted() {
                    super.onCompleted()
                    closeLoading()
                }
            })

        return true
    }

    // Both callers pass selectList and qiniuTokenList.
    private fun upload(pathList: MutableList<String>, qiniuTokenList: MutableList<QiniuNewToken>?) {
        // The previous key is dropped first. With no tokens loaded they are requested again and
        // the upload runs once they arrive.
        qiniuKey = null
        if (qiniuTokenList == null || qiniuTokenList.size==0) {
            mBrandCooperationVM.loadQiniuToken(AuthTokenParams(1)).observe(this,qiniuObserver)
            return
        }
        // Only an upload of the image still shown sets qiniuKey, and that key is the one checkInfo submits.
        val path = pathList.firstOrNull()
        // path is captured before the upload starts. For example, if image A is picked and then
        // image B, brandImg becomes B, and A's late callback fails the comparison and does not set
        // qiniuKey.
        QiniuUploadManager.upload(pathList, qiniuTokenList) { qiniuKey -> if (path == brandImg) this.qiniuKey = qiniuKey }
    }
}
