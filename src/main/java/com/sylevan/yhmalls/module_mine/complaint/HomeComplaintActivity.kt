/*
 * Collects a text description and picked images, then submits them as user feedback or as a
 * complaint, depending on the "title_key" extra. Picked images arrive through onResult into
 * selectList, which the ImageUploadView shows. onChanged enables submit only when there is at
 * least one image and some text. On submit, tokens are requested for the image count and
 * QiniuUploadManager uploads the images with them. The resulting url then goes through
 * HomeComplaintVM, and complaintObserver ends the screen. The loading shown at submit is closed in
 * the failure branches below and in complaintObserver.onCompleted.
 */
package com.sylevan.yhmalls.module_mine.complaint

import android.graphics.Color
import android.os.Bundle
import android.os.Build
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.FeedBackBean
import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.selectImg.ImageUploadView
import com.sylevan.yhmalls.baselib.widget.selectImg.PicAdapter
import com.sylevan.yhmalls.baselib.widget.text.BaseTextWatcher
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.info.pic_selector.GalleryManager
import com.sylevan.yhmalls.module_mine.info.pic_selector.QiniuUploadManager
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams
import com.sylevan.yhmalls.module_mine.us.FeedBackActivity
import java.util.regex.Pattern

class HomeComplaintActivity : BaseActivity(), BaseTextWatcher, OnResultCallbackListener<LocalMedia> {
    /**
     * Paths of the compressed picked images. The image view gets this list through setData and is
     * refreshed after additions. onChanged reads its size, and the upload step sends every entry.
     */
    private val selectList =ArrayList<String>()
    private val homeComplaintVm: HomeComplaintVM = HomeComplaintVM()

    /**
     * Set from the "title_key" extra in initView. Only the exact value "意见反馈" selects feedback
     * mode, here, in complaintObserver and in the upload callback.
     */
    var title=""
    /**
     * A value of -1 means no feedback type is chosen, and the tab clicks set it to 1, 2 or 3. It
     * is checked only in feedback mode, after the images are uploaded.
     */
    var feedType= -1

    override fun contentViewId(): Int {
        return R.layout.activity_home_complaint
    }

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))

        findViewById<TextView>(R.id.tv_tab1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_tab2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_tab3).setOnClickListener(this)

        // A missing key gives the default "". A missing extras Bundle makes the safe call null,
        // and toString turns that into the text "null", which falls into the complaint branch.
        title=intent.getExtras()?.getString("title_key", "").toString()

        // Feedback mode reuses the title text and reveals the type tabs and the phone field. Any
        // other value shows the fixed complaint title.
        if ("意见反馈"==title){
            findViewById<TextView>(R.id.tv_title).text=title
            findViewById<TextView>(R.id.tv_reason).text="反馈类型"
            findViewById<LinearLayout>(R.id.ll_tab_type).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_feed_phone).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_title).text="报错/投诉"

        }
        // This is a negated character class. It matches any single character outside the allowed
        // letters, digits, the CJK range U+4E00–U+9FA5 and the listed ASCII and full-width
        // punctuation.
        var emojiStr = "[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&\$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]"
        var pattern = Pattern.compile(emojiStr)
        val filter = arrayOf<InputFilter>(object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // find() scans the whole inserted chunk, so one disallowed character (for example
                // one emoji in a paste) rejects all of it by returning "". Returning null keeps
                // the input as typed.
                val matcher = pattern.matcher(source)
                return if (matcher.find()) {
                    BoxLifeToast.warn("仅支持字母、数字、汉字和标点符号")
                    ""
                } else {
                    null
                }
            }
        })
        // 为EditText控件设置过滤器
        findViewById<EditText>(R.id.et_complaint_des).setFilters(filter);

        // The activity itself watches the field, so each edit reaches its onChanged override.
        findViewById<EditText>(R.id.et_complaint_des).addTextChangedListener(this)
        findViewById<ImageUploadView>(R.id.rcv_pic).initConfig().setOnAddPicClickListener(object : PicAdapter.OnAddPicClickListener {
            override fun onAddPicClick() {
                // Requests only the remaining slots out of four. With 1 image selected, 4 - 1 = 3
                // more may be picked, and the picker reports back to onResult or onCancel.
                GalleryManager.openImg(this@HomeComplaintActivity, if (selectList != null) 4 - selectList.size else 4, this@HomeComplaintActivity)
            }
        })
        findViewById<ImageUploadView>(R.id.rcv_pic).setOnDelListener(object : PicAdapter.OnDelListener {
            override fun onDelClick(position: Int, path: String?) {
                // Keeps selectList in step with the deleted item. The button is then recomputed,
                // because removing the last image must disable submit.
                if (path != null && selectList.contains(path)){
                    selectList.remove(path)
                }

                onChanged(findViewById<EditText>(R.id.et_complaint_des).text?.toString()?:"")
            }

        })
        findViewById<ImageUploadView>(R.id.rcv_pic).setData(selectList)

        findViewById<TextView>(R.id.tv_commit_complaint).setOnClickListener(ClickProxy (this))
    }

    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.header_left -> {
                this@HomeComplaintActivity.finish()
            }

            R.id.tv_commit_complaint -> {
                // With no images the click does nothing. AuthTokenParams carries the image count,
                // so 3 images ask for tokens for 3 uploads.
                if (selectList.size>0){
                    showLoading()
                    homeComplaintVm.loadQiniuToken(AuthTokenParams(selectList.size)).observe(this@HomeComplaintActivity, qiniuObserver)
                }
            }

            // Each tab stores its number in feedType, highlights itself and resets the other two
            // to the bordered style.
            R.id.tv_tab1 -> {
                feedType=1
                findViewById<TextView>(R.id.tv_tab1).setBackgroundResource(R.drawable.shape_jisi)
                findViewById<TextView>(R.id.tv_tab1).setTextColor(Color.parseColor("#ffffff"))
                findViewById<TextView>(R.id.tv_tab2).setBackgroundResource(R.drawable.shape_border_black)
                findViewById<TextView>(R.id.tv_tab2).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tv_tab3).setBackgroundResource(R.drawable.shape_border_black)
                findViewById<TextView>(R.id.tv_tab3).setTextColor(Color.parseColor("#333333"))
            }
            R.id.tv_tab2 -> {
                feedType=2

                findViewById<TextView>(R.id.tv_tab2).setBackgroundResource(R.drawable.shape_jisi)
                findViewById<TextView>(R.id.tv_tab2).setTextColor(Color.parseColor("#ffffff"))

                findViewById<TextView>(R.id.tv_tab1).setBackgroundResource(R.drawable.shape_border_black)
                findViewById<TextView>(R.id.tv_tab1).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tv_tab3).setBackgroundResource(R.drawable.shape_border_black)
                findViewById<TextView>(R.id.tv_tab3).setTextColor(Color.parseColor("#333333"))
            }

            R.id.tv_tab3 -> {
                feedType=3

                findViewById<TextView>(R.id.tv_tab3).setBackgroundResource(R.drawable.shape_jisi)
                findViewById<TextView>(R.id.tv_tab3).setTextColor(Color.parseColor("#ffffff"))

                findViewById<TextView>(R.id.tv_tab1).setBackgroundResource(R.drawable.shape_border_black)
                findViewById<TextView>(R.id.tv_tab1).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.tv_tab2).setBackgroundResource(R.drawable.shape_border_black)
                findViewById<TextView>(R.id.tv_tab2).setTextColor(Color.parseColor("#333333"))
            }



        }
    }

    override fun onChanged(input: String) {
        // Shows how many of the 300 characters remain, so 120 typed characters give "还可输入180/300".
        findViewById<TextView>(R.id.tv_char_count).text = "还可输入" + (300 - input.length) + "/300"
        // Submit stays disabled until there is at least one image and non-empty text. The image
        // callbacks call this too, so image changes update the button.
        findViewById<TextView>(R.id.tv_commit_complaint).isEnabled=selectList.size>0 && input.length>0
    }

    /**
     * Handles the final submit result. Feedback mode opens FeedBackActivity and finishes, while
     * complaint mode shows a success toast and finishes after a delay.
     */
    val complaintObserver = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            if ("意见反馈"==title){
                startActivity(FeedBackActivity::class.java)
                finish()
            }else{
                BoxLifeToast.success("提交成功")
                delayFinish()
            }
        }

        override fun onCompleted() {
            closeLoading()
        }

    }

    /**
     * Receives the tokens requested on submit and starts the image upload. Errors and a null list
     * show a toast and clear the loading state.
     */
    private val qiniuObserver: ResponseObserver<List<QiniuNewToken>> =object: ResponseObserver<List<QiniuNewToken>>() {
        override fun value(tokens: List<QiniuNewToken>?) {
            if (tokens==null){
                BoxLifeToast.error("提交失败")
                closeLoading()
                return
            }
            // Uploads the selectList paths with the received tokens. A null or empty url in the
            // callback counts as failure.
            QiniuUploadManager.upload(selectList, tokens) { url ->
                if (url.isNullOrEmpty()) {
                    closeLoading()
                    BoxLifeToast.error("提交失败")
                } else {
                    if ("意见反馈"==title){
                        // The type is checked only after the upload has finished. Choosing a type
                        // and submitting again requests new tokens and uploads the images again.
                        if (feedType==-1){
                            closeLoading()
                            toastWarn("请选择反馈类型")
                        }else{
                            // The fields are the uploaded url, the description, the trimmed phone,
                            // feedType, the app version name, a fixed "1", the OS release and the
                            // device model.
                            homeComplaintVm.userFeedback(FeedBackBean(url,findViewById<EditText>(R.id.et_complaint_des).text.toString(),findViewById<EditText>(R.id.et_phone_number).text.toString().trim(),feedType,AppUtil.getVersionName(BaseApplication.instance),"1", Build.VERSION.RELEASE, Build.MODEL)).observe(this@HomeComplaintActivity, complaintObserver)
                        }
                    }else{
                        // The complaint path sends an empty type string along with the description
                        // and the uploaded url.
                        homeComplaintVm.complaint("",findViewById<EditText>(R.id.et_complaint_des).text.toString(),url).observe(this@HomeComplaintActivity, complaintObserver)
                    }


                }
            }
        }

        override fun handleError(code: String, msg: String) {
            BoxLifeToast.error(msg)
            closeLoading()
        }

        override fun netError(msg: String) {
            BoxLifeToast.error(msg)
            closeLoading()
        }


    }

    /**
     * A null or empty result is ignored. For each non-null item, its compressPath is added, then
     * the view and the submit button are refreshed.
     */
    override fun onResult(result: MutableList<LocalMedia>?) {
        if (result == null || result.size == 0){
            return
        }
        result.forEach {
            if (it != null) {
                Logger.e("HomeComplaintActivity", "图片路径：" + it.compressPath)
                selectList.add(it.compressPath)
                findViewById<ImageUploadView>(R.id.rcv_pic).refresh()
                onChanged(findViewById<EditText>(R.id.et_complaint_des).text?.toString()?:"")
            }
        }
    }

    /**
     * Cancelling leaves selectList unchanged but still recomputes the submit button.
     */
    override fun onCancel() {
        BoxLifeToast.warn("已取消")

        onChanged(findViewById<EditText>(R.id.et_complaint_des).text?.toString()?:"")
    }
}
