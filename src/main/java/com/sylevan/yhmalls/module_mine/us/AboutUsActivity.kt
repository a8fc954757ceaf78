/*
 * Runs the about screen: it shows the title and version, sends taps on the header and rows to
 * onClickEvent, and implements ClosedImp so ClosePushDialog can call back into it. The guide row
 * asks for the call-phone permission at runtime and dials only once it is granted. The two
 * protocol rows open a shared web screen through ARouter. Checking the switch shows
 * ClosePushDialog. Confirming that dialog calls close(), which sets the switch to checked.
 */
package com.sylevan.yhmalls.module_mine.us

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.imp.ClosedImp
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.module_mine.R
import com.yanzhenjie.permission.AndPermission

import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast

class AboutUsActivity : BaseActivity(), ClosedImp {
    override fun contentViewId() = R.layout.activity_home_about_us

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        findViewById<TextView>(R.id.tv_version).text = "v${AppUtil.getVersionName(this)}"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_guide).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_version).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_software_protocol).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_app_service_protocol).setOnClickListener(ClickProxy(this))
        // The switch gets this activity itself as its listener, not a ClickProxy like the other
        // views.
        findViewById<Switch>(R.id.switch_off).setOnClickListener(this)
    }

    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.switch_off -> {
                // A Switch flips its checked state before its click listener runs, so this reads
                // the new state: the dialog shows only when the tap has just turned the switch on.
                if (findViewById<Switch>(R.id.switch_off).isChecked) {
                    // Each tap builds a new dialog, with this activity passed both as the
                    // ClosedImp to call back and as the second constructor argument.
                    val dialog = ClosePushDialog(this, this)
                    if (dialog.isAdded) {
                        supportFragmentManager.beginTransaction().remove(dialog).commit()
                    }
                    dialog.show(supportFragmentManager, "close_push")
                }
            }
            R.id.rl_guide -> {
                // AndPermission asks for CALL_PHONE at runtime. A denial shows an error toast, and
                // the fixed number is dialled through AppUtil.dial only in the granted callback.
                AndPermission.with(this).runtime().permission("android.permission.CALL_PHONE")
                        .onDenied {
                            BoxLifeToast.error("申请打电话权限失败")
                        }
                        .onGranted {
                            AppUtil.dial("000-00000000")
                        }
                        .start()
            }
            R.id.rl_software_protocol -> {
                // Both protocol rows use the same route and the same WEB_URL extra key; only the
                // page address differs.
                ARouter.getInstance().build("/common/BaseWebActivity")
                    .withString("WEB_URL", "http://outer.example/privacy.html")
                    .navigation()
            }
            R.id.rl_app_service_protocol -> {
                ARouter.getInstance().build("/common/BaseWebActivity")
                        .withString("WEB_URL", "http://outer.example/service.html")
                        .navigation()
            }
        }
    }

    /**
     * Called from ClosePushDialog's confirm button after the dialog has dismissed itself.
     */
    override fun close() {
        findViewById<Switch>(R.id.switch_off).isChecked = true
    }
}
