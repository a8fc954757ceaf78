/*
 * Lets a user apply as a blogger by supplying an ID card image and an invitation code. Picking an
 * image for either card slot compresses it, previews it, and requests an upload token via
 * loadQiniuToken. It then uploads through QiniuUploadManager and sends the returned key to
 * getIdCard, whose result fills realName and realId. Commit works only after a recognition result
 * has set both fields and a code is entered; it then calls addBloggerReview. Both slots share
 * selectList, realName and realId, so the result that arrives last overwrites the earlier one.
 */
package com.sylevan.yhmalls.module_mine.info

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.QiniuNewToken
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.info.bean.RealUserID
import com.sylevan.yhmalls.module_mine.info.pic_selector.BoxLifeDefaultImageEngine
import com.sylevan.yhmalls.module_mine.info.pic_selector.QiniuUploadManager
import com.sylevan.yhmalls.module_mine.order.bean.AuthTokenParams

/**
 *@Description 博主邀请界面
 */
class AuthorActivity : BaseActivity() {
    /**
     * Set in initView so the anonymous observers can pass the activity as lifecycle owner, since
     * inside an object expression `this` is the observer.
     */
    lateinit var activity: AuthorActivity

    /**
     * Cleared before each add, so it holds at most the latest image path, and its size (1) is the
     * count sent to AuthTokenParams.
     */
    val selectList = mutableListOf<String>()

    /**
     * A plain field created with the activity; each request returns LiveData observed with this
     * activity as owner.
     */
    val userInfoVM: UserInfoVM = UserInfoVM()

     /**
      * Stays empty until idCardObserver receives a non-null result; commit refuses while it or
      * realId is empty.
      */
     private var realName = ""

     private var realId = ""

    override fun contentViewId(): Int {
        return R.layout.activity_autor
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity = this
        val headTitle = findViewById<TextView>(R.id.tv_title)
        headTitle.text = "博主邀请"
        val headBack = findViewById<ImageView>(R.id.header_left)
        headBack.setOnClickListener(ClickProxy(this))
        val btnCommit = findViewById<Button>(R.id.bt_commit)
        btnCommit.setOnClickListener(ClickProxy(this))
        val sIdCard = findViewById<RelativeLayout>(R.id.rl_add_user_id)
        sIdCard.setOnClickListener(ClickProxy(this))
        val sIdBackCard = findViewById<RelativeLayout>(R.id.rl_add_re_user_id)
        sIdBackCard.setOnClickListener(ClickProxy(this))
    }

    override fun onClickEvent(view: View) {
        when(view.id) {
            R.id.header_left -> {
                finish()
            }
            // Both card slots run the same picker flow and differ only in the preview ImageView
            // and the hint TextView passed in.
            R.id.rl_add_user_id -> {
                val imageView = findViewById<ImageView>(R.id.iv_user_id_card)
                val textView = findViewById<TextView>(R.id.tv_add_user_id)
                setIcon(imageView, textView)
            }
            R.id.rl_add_re_user_id -> {
                val imageView = findViewById<ImageView>(R.id.iv_user_re_id_card)
                val textView = findViewById<TextView>(R.id.tv_add_re_user_id)
                setIcon(imageView, textView)
            }
            R.id.bt_commit -> {
                val etCode = findViewById<EditText>(R.id.et_invitation_code)
                val code = etCode.text.toString().trim()
                // Identity is checked before the invitation code, so a user with neither sees only
                // the identity message.
                if (realId.isEmpty() || realName.isEmpty()) {
                    BoxLifeToast.info("身份信息不正确")
                    return
                }
                if (code.isEmpty()) {
                    BoxLifeToast.info("请输入邀请码")
                    return
                }
                // The response goes to commitObserve, which only defers to ResponseObserver's base
                // handling.
                val liveData = userInfoVM.addBloggerReview(realId, code, realName)
                liveData.observe(activity, commitObserve)
            }
        }
    }

    private fun setIcon(imgView: ImageView, textView: TextView) {
        // Single pick from images only. MULTIPLE mode with maxSelectNum(1) caps the result at one
        // item, and compression at quality 60 means compressPath is what gets uploaded.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isGif(false)
            .selectionMode(PictureConfig.MULTIPLE)
            .theme(R.style.picture_default_style)
            .isPreviewImage(true)
            .imageEngine(BoxLifeDefaultImageEngine)
            .maxSelectNum(1)
            .isCompress(true)
            .compressQuality(60)
            .synOrAsy(true)
            .minimumCompressSize(100)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // If compressPath is null, nothing is shown or uploaded, and no loading
                    // indicator is started.
                    val img = result[0]?.compressPath
                    if (img != null) {
                        // Closed by qiniuObserver.onCompleted once the token request finishes.
                        showLoading()
                        selectList.clear()
                        selectList.add(img)
                        Glide.with(BaseApplication.instance)
                            .load(img)
                            .into(imgView)
                        // The hint text is hidden as soon as the local preview loads, before any
                        // upload succeeds.
                        textView.visibility = View.GONE
                        val params = AuthTokenParams(selectList.size)
                        val token = userInfoVM.loadQiniuToken(params)
                        token.observe(activity, qiniuObserver)
                    }
                }
                override fun onCancel() {
                    BoxLifeToast.info("")
                }
            })
    }

    /**
     * Receives upload tokens and starts the upload of selectList. A null token list shows a
     * failure toast and stops there.
     */
    private val qiniuObserver: ResponseObserver<List<QiniuNewToken>> =
        object : ResponseObserver<List<QiniuNewToken>>() {
            override fun value(value: List<QiniuNewToken>?) {
                if (value == null) {
                    BoxLifeToast.error("提交失败")
                    return
                }
                // Recognition runs only for a non-empty key while AppUtil.getUserId() is non-null;
                // otherwise the upload result is silently dropped.
                QiniuUploadManager.upload(selectList, value) { key ->
                    if (key != null && key.isNotEmpty() && AppUtil.getUserId() != null) {
                        // 调用识别接口
                        showLoading()
                        // A second loading indicator is shown here and closed in
                        // idCardObserver.onCompleted.
                        userInfoVM.getIdCard(key).observe(activity, idCardObserver)

                    }
                }
            }
            override fun netError(msg: String) {
                BoxLifeToast.info(msg)
            }
            // Code and message are joined with no separator, so "500" and "fail" display as
            // "500fail".
            override fun handleError(code: String, msg: String) {
                BoxLifeToast.info(code+msg)
            }
            // Ends the indicator started in onResult, whether the token request succeeded or not.
            override fun onCompleted() {
                closeLoading()
            }
        }

    /**
     * Copies the recognised name and number into both the fields checked at commit and the visible
     * TextViews. A null value keeps whatever an earlier result set.
     */
    val idCardObserver: ResponseObserver<RealUserID> = object : ResponseObserver<RealUserID>() {
        override fun value(value: RealUserID?) {
            if (value != null) {
                realName = value.name
                realId = value.num
                val realNameView = findViewById<TextView>(R.id.tv_real_name)
                realNameView.text = value.name
                val realIdView = findViewById<TextView>(R.id.tv_real_id)
                realIdView.text = value.num

            }
        }

        // Closes the indicator shown just before getIdCard in qiniuObserver's upload callback.
        override fun onCompleted() {
            closeLoading()
        }
    }

    /**
     * Both overrides only call the base class, so success and failure of the blogger review
     * request get no handling here.
     */
    val commitObserve: ResponseObserver<Any> = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            super.value(value)
        }

        override fun onCompleted() {
            super.onCompleted()
        }
    }
}
