/*
 * Runs the mall application form: the user picks province, city and county in a cascade, then a
 * mall type and one photo, fills in the text fields and submits. Upload tokens are requested on
 * load and kept in qiniuTokenList. Picking a photo uploads it with those tokens, and the key that
 * comes back is stored in qiniuKey. If no tokens are present when a photo is picked, they are
 * requested again, and qiniuObserver restarts the upload when they arrive. checkInfo checks the
 * fields in order and submits through MallCooperationVM only once qiniuKey is set.
 */
package com.sylevan.yhmalls.module_mine.cooperation.mall

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.view.SimpleDraweeView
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
import com.sylevan.yhmalls.module_mine.cooperation.MallTypeDialog
import com.sylevan.yhmalls.module_mine.info.pic_selector.GalleryManager
import com.sylevan.yhmalls.module_mine.info.pic_selector.QiniuUploadManager

/**
 * 商场入驻
 */
class MallCooperationActivity : BaseActivity() {

    /**
     * Assigned in initData. Because it is lateinit, reading it before that assignment throws.
     */
    private lateinit var mMallCooperationVM: MallCooperationVM

    override fun contentViewId(): Int {
        return R.layout.activity_mall_cooperation
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "商场入驻"
        // onClickEvent has a branch for each id registered here.
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlsheng).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlshi).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlqu).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rlyetai).setOnClickListener(ClickProxy(this))
        findViewById<ImageView>(R.id.imgs).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tvcancel).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.tvconfirm).setOnClickListener(ClickProxy(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        mMallCooperationVM = ViewModelProvider(this)[MallCooperationVM::class.java]
    }

    override fun loadData() {
        // Tokens are fetched up front so that a photo picked later can be uploaded at once;
        // qiniuObserver stores them.
        mMallCooperationVM.loadQiniuToken().observe(this, qiniuObserver)
    }

    override fun onClickEvent(v: View) {
        when (v.id) {
            R.id.header_left, R.id.tvcancel -> {
                finish()
            }
            R.id.tvconfirm -> {
                checkInfo()
            }
            R.id.rlsheng -> {
                // The province dialog gets 1 as its argument, while the city and county dialogs
                // get the id of the region chosen one level up.
                AreaSelectorDialog(this, 1).apply {
                    setOnSelectedListener {
                        // A different province invalidates the city and county below it, so both
                        // are cleared along with their labels, while picking the same id again
                        // keeps them. Example: province id 11 with a city set, then id 12 picked,
                        // leaves city and county both null.
                        if (regionProvince != null && regionProvince!!.id != it.id) {
                            this@MallCooperationActivity.findViewById<TextView>(R.id.tvshi).text = ""
                            regionCity = null
                            regionCounty = null
                            this@MallCooperationActivity.findViewById<TextView>(R.id.tvqu).text = ""
                        }
                        regionProvince = it
                        this@MallCooperationActivity.findViewById<TextView>(R.id.tvsheng).text = regionProvince!!.name
                    }
                    show()
                }
            }
            // The city list needs the province id, so without a province only a warning is shown.
            R.id.rlshi -> if (regionProvince != null) {
                AreaSelectorDialog(this, regionProvince!!.id).apply {
                    setOnSelectedListener {
                        // A city change clears only the county; the province stays as it is.
                        if (regionCity != null && regionCity!!.id != it.id) {
                            regionCounty = null
                            this@MallCooperationActivity.findViewById<TextView>(R.id.tvqu).text = ""
                        }
                        regionCity = it
                        this@MallCooperationActivity.findViewById<TextView>(R.id.tvshi).text = regionCity!!.name
                    }
                    show()
                }
            } else {
                BoxLifeToast.warn("请选择省份")
            }
            // The county needs both higher levels, and a missing province is reported before a
            // missing city.
            R.id.rlqu -> if (regionProvince != null) {
                if (regionCity != null) {
                    AreaSelectorDialog(this, regionCity!!.id).apply {
                        setOnSelectedListener {
                            regionCounty = it
                            this@MallCooperationActivity.findViewById<TextView>(R.id.tvqu).text = regionCounty!!.name
                        }
                        show()
                    }
                } else {
                    BoxLifeToast.warn("请选择城市")
                }
            } else {
                BoxLifeToast.warn("请选择省份")
            }
            R.id.rlyetai -> {
                // The chosen text is stored in mallType, which checkInfo requires, and is also
                // shown in tvbranddetail.
                MallTypeDialog(this).apply {
                    setOnSelectedListener {
                        mallType = it
                        this@MallCooperationActivity.findViewById<TextView>(R.id.tvbranddetail).text = it
                    }
                    show()
                }
            }
            R.id.imgs -> {
                GalleryManager.openImg(
                    this,
                    1,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: List<LocalMedia>?) {
                            // A cancelled or empty pick leaves the current photo, selectList and
                            // qiniuKey unchanged.
                            if (result.isNullOrEmpty()){
                                return
                            }
                            val media = result.firstOrNull()
                            if (media != null){
                                // The compressed path is both shown and uploaded. mallImg marks it
                                // as the current image, so upload can ignore a late callback for
                                // an image that has since been replaced.
                                mallImg = media.compressPath
                                FrescoUtils.loadSDPic(findViewById<SimpleDraweeView>(R.id.simpleDraweeView), mallImg)
                                findViewById<ImageView>(R.id.imgs).visibility = View.GONE
                                // selectList is cleared first so that it holds only the current
                                // photo, because qiniuObserver reuses it to retry the upload.
                                selectList.clear()
                                selectList.add(media.compressPath)
                                upload(selectList, qiniuTokenList)
                            }
                        }

                        override fun onCancel() {
                            BoxLifeToast.warn("已取消")
                        }
                    }
                )
            }
        }
    }

    /**
     * Each lower level is reset when a higher one changes, and checkInfo needs all three names
     * before it submits.
     */
    private var regionProvince: RegionInfo? = null
    private var regionCity: RegionInfo? = null
    private var regionCounty: RegionInfo? = null
    private var mallImg: String? = null

    /**
     * Filled only by qiniuObserver. An empty list makes upload request tokens instead of
     * uploading.
     */
    private val qiniuTokenList: MutableList<QiniuNewToken> = mutableListOf()
    private val selectList: MutableList<String> = mutableListOf()

    /**
     * Null while no upload of the current photo has finished, and reset when a new upload starts,
     * which blocks submission.
     */
    private var qiniuKey: String? = null
    private var mallType: String? = null

    private fun upload(
        pathList: MutableList<String>,
        qiniuTokenList: MutableList<QiniuNewToken>?
    ) {
        // The previous key is dropped first. If the tokens have not arrived yet, they are
        // requested again and the upload runs once they arrive.
        qiniuKey = null
        if (qiniuTokenList.isNullOrEmpty()) {
            mMallCooperationVM.loadQiniuToken().observe(this, qiniuObserver)
            return
        }
        // The callback result of the image still shown becomes qiniuKey, which checkInfo
        // requires before it submits.
        val path = pathList.firstOrNull()
        // Example: photo A is picked, then photo B before A finishes. A's callback compares path A
        // with mallImg, which now holds B, so it is ignored and only B's key is kept.
        QiniuUploadManager.upload(pathList, qiniuTokenList) { key ->
            if (path == mallImg) qiniuKey = key
        }
    }

    /**
     * A null value shows an error and keeps the old tokens. Any other value replaces the whole
     * list.
     */
    private val qiniuObserver = object : ResponseObserver<List<QiniuNewToken>>() {
        override fun value(value: List<QiniuNewToken>?) {
            if (value == null) {
                BoxLifeToast.error("图片文件服务异常")
                return
            }
            qiniuTokenList.clear()
            qiniuTokenList.addAll(value)
            // Resumes an upload that upload put off for lack of tokens. The key check avoids
            // uploading a photo that already has a key.
            if (qiniuTokenList.isNotEmpty() && selectList.isNotEmpty() && qiniuKey.isNullOrEmpty()) {
                upload(selectList, qiniuTokenList)
            }
        }

        override fun handleError(code: String, msg: String) {
            BoxLifeToast.error(msg)
        }

        override fun netError(msg: String) {
            BoxLifeToast.error(msg)
        }
    }

    override fun onDestroy() {
        // Hides the soft keyboard if it is open, using tv_title as the view for the hide call,
        // before super.onDestroy runs.
        if (KeyBordUtil.isShowing(this)){
            KeyBordUtil.hideSoftKeyboard(findViewById<TextView>(R.id.tv_title))
        }
        super.onDestroy()
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one. The result only tells
     * whether a request was sent, not whether it succeeded.
     */
    private fun checkInfo(): Boolean {
        val mallName = findViewById<EditText>(R.id.tv_symbol_tag_des).text.toString()
        if (mallName.isEmpty()){
            BoxLifeToast.warn("")
            return false
        }
        if (regionProvince?.name.isNullOrEmpty()) {
            BoxLifeToast.warn("")
            return false
        }
        if (regionCity?.name.isNullOrEmpty()) {
            BoxLifeToast.warn("")
            return false
        }
        if (regionCounty?.name.isNullOrEmpty()) {
            BoxLifeToast.warn("")
            return false
        }
        val addressName = findViewById<EditText>(R.id.tv_mall_addr).text
        if (addressName == null) {
            BoxLifeToast.warn("")
            return false
        } else if (addressName.isEmpty()) {
            BoxLifeToast.warn("")
            return false
        }
        val area = findViewById<EditText>(R.id.tv_mall_are).text
        if (area == null) {
            BoxLifeToast.warn("")
            return false
        } else if (area.isEmpty()) {
            BoxLifeToast.warn("")
            return false
        }
        if (mallType.isNullOrEmpty()) {
            BoxLifeToast.warn("")
            return false
        }
        val shopsCount = findViewById<EditText>(R.id.tv_shops_count).text
        if (shopsCount == null) {
            BoxLifeToast.warn("")
            return false
        } else if (shopsCount.isEmpty()) {
            BoxLifeToast.warn("")
            return false
        }
        val peopleName = findViewById<EditText>(R.id.tv_peoplename).text
        if (peopleName == null) {
            BoxLifeToast.warn("")
            return false
        } else if (peopleName.isEmpty()) {
            BoxLifeToast.warn("")
            return false
        }
        val peoplePhone = findViewById<EditText>(R.id.tv_peoplephone).text
        if (peoplePhone == null) {
            BoxLifeToast.warn("")
            return false
        } else if (peoplePhone.isEmpty()) {
            BoxLifeToast.warn("")
            return false
        }
        // Even when every field is filled, the method stops here without an upload key, for
        // example while the photo upload is still running or before any photo is picked.
        if (qiniuKey.isNullOrEmpty()) {
            return false
        }
        // The loading shown here is closed in each of the three observer callbacks below.
        showLoading()
        // The twelve values are passed by position, region names first, and qiniuKey appears twice
        // in the list.
        mMallCooperationVM.mallCooperation(
            regionProvince!!.name,
            regionCity!!.name,
            regionCounty!!.name,
            peopleName.toString(),
            peoplePhone.toString(),
            addressName.toString(),
            area.toString(),
            qiniuKey!!,
            mallName,
            shopsCount.toString(),
            qiniuKey!!,
            mallType!!
        ).observe(this, object : ResponseObserver<Any>() {
            override fun value(value: Any?) {
                closeLoading()
                BoxLifeToast.success("商场入驻申请成功")
                // Success closes the screen, so the form state is dropped.
                finish()
            }

            override fun netError(msg: String) {
                // The base handling runs first, then the loading is closed; handleError below does
                // the same.
                super.netError(msg)
                closeLoading()
            }

            override fun handleError(code: String, msg: String) {
                super.handleError(code, msg)
                closeLoading()
            }
        })

        return true
    }

}
