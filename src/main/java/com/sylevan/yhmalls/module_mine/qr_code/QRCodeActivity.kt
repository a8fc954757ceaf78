/*
 * Shows the signed-in user's avatar, nickname and a QR code built from the user id, with a link to
 * the bill history screen. initView uses cached user info from AppUtil when it is present.
 * Otherwise it asks QRCodeVM to load the info and fills the screen from userInfoObserver once the
 * data arrives. Both paths end in data4UI, the only place the views are filled.
 */
package com.sylevan.yhmalls.module_mine.qr_code

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.CodeCreator
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.module_mine.R
import kotlinx.android.synthetic.main.activity_qr_code.*

@Route(path = "/mine/QRCodeActivity")
class QRCodeActivity : BaseActivity() {

    private val mQRCodeVM = QRCodeVM()

    val qrCodeWidth = ScreenUtil.getScreenWidth(BaseApplication.instance)

    override fun contentViewId(): Int {
        return R.layout.activity_qr_code
    }

    override fun initView(savedInstanceState: Bundle?) {
        header_left.setOnClickListener(ClickProxy(this))
        tv_history_bill.setOnClickListener(ClickProxy(this))
        val userInfo = AppUtil.getUserInfo()
        if (userInfo == null) {
            mQRCodeVM.loadUserInfo()
                .observe(this, userInfoObserver)
        } else {
            data4UI(userInfo)
        }
    }


    fun data4UI(userInfo: UserInfo) {
        Logger.e("QRCodeActivity", "----------UserInfo:-------" + userInfo.toString())
        ImageLoaderManager.getInstance().load(
            BaseApplication.instance,
            userInfo.headerImg,
            findViewById<CircleImageView>(R.id.civ_user_profile)
        )
        tv_user_name.text = userInfo.nickName
        val width = ScreenUtil.dip2px(BaseApplication.instance, 280f)
        val height = ScreenUtil.dip2px(BaseApplication.instance, 280f)
        // The code encodes the user id, and width and height come from the same 280 dip
        // conversion, so the bitmap is square.
        val bitmap: Bitmap? = CodeCreator.crateQrCode(userInfo.id, width, height)

        // A null bitmap is only logged, which leaves the image view without a code.
        if (bitmap != null) {
            Glide.with(this)
                .load(bitmap)
                .into(iv_qr_code)
        } else {
            Logger.e("QRCodeActivity", "-----------二维码图片为空------")
        }
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> finish()
            // Opens the month-based bill history screen.
            R.id.tv_history_bill -> startActivity(HistoryBillActivity::class.java)
        }
    }

    /**
     * 根据宽度自适应高度
     */
    private fun adjustHW() {
        val params = iv_qr_code.layoutParams

        params.width = (qrCodeWidth * 0.8).toInt()
        params.height = params.width

        iv_qr_code.layoutParams = params
    }

    // As a property initializer this is set during construction, so it already exists when
    // initView passes it to observe.
    private val userInfoObserver: ResponseObserver<UserInfo> =
        object : ResponseObserver<UserInfo>() {
            override fun value(value: UserInfo?) {
                // A null response is ignored, so the avatar, name and code stay unfilled.
                if (value != null) {
                    data4UI(value)
                }
            }
        }
}
