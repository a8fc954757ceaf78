/*
 * Shows a help screen with a large local image in a zoomable subsampling view, a back button that
 * finishes the activity, and a connect button that dials a fixed number. initView registers the
 * activity itself as the click listener for both buttons, so their taps reach onClickEvent.
 * Dialing requires the phone-call runtime permission to be granted first.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_vip.R
import com.yanzhenjie.permission.AndPermission

class GiftBoxHelpActivity : BaseActivity() {
    override fun contentViewId(): Int {
        return R.layout.vip_activity_help_gift_box
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.bt_gift_box_connect).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_help_header_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_help_title_name).text = "帮助"
        ImageLoaderManager.getInstance().loadLocalBigSize(
                this,
                R.drawable.ic_gift_box_help,
                findViewById<SubsamplingScaleImageView>(R.id.iv_gift_box_help_image)
        )
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.bt_gift_box_connect -> {
                // The permission request runs asynchronously: the dial happens only in onGranted,
                // and a denial shows an error toast instead.
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.CALL_PHONE")
                        .onDenied { BoxLifeToast.error("申请打电话权限失败") }
                        .onGranted {
                            AppUtil.dial("10000000000")
                        }
                        .start()
            }
            R.id.iv_help_header_left -> {
                finish()
            }
        }
    }
}
