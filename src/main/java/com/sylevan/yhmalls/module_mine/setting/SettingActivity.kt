/*
 * Drives the settings screen: initView sets the title, attaches a ClickProxy(this) listener to the
 * back icon, five rows and the logout text, and fills in the cache size and the app version.
 * onClickEvent branches on the tapped view's id. It can finish, open one of four screens, clear
 * the cache or log out. Three of those screens open only while UserInfoUtils.isLogin is true.
 * Clearing goes through clearCache, which deletes with FileCacheUtils and then re-reads the size
 * into the same tv_size label.
 */
package com.sylevan.yhmalls.module_mine.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.UserInfoUtils
import com.sylevan.yhmalls.baselib.util.file.FileCacheUtils
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.module_mine.R
import com.sylevan.yhmalls.module_mine.info.MessageSendActivity
import com.sylevan.yhmalls.module_mine.info.UsedActivity
import com.sylevan.yhmalls.module_mine.info.UserInfoActivity
import com.sylevan.yhmalls.module_mine.info.UserSafeActivity

class SettingActivity : BaseActivity() {
    override fun contentViewId() = R.layout.activity_setting

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<TextView>(R.id.tv_title).text = "设置"
        findViewById<ImageView>(R.id.header_left).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_info).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_account).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_notice).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_tongyong).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.rl_clean).setOnClickListener(ClickProxy(this))
        findViewById<TextView>(R.id.exit_logined).setOnClickListener(ClickProxy(this))
        // Any exception from reading the cache size is swallowed, so tv_size keeps its layout text
        // and initView still goes on to set the version; clearCache reads the size with no such
        // guard.
        try {
            findViewById<TextView>(R.id.tv_size).text = FileCacheUtils.getTotalCacheSize(this)
        } catch (e: Exception) {
        }

        findViewById<TextView>(R.id.tv_version).text = "版本号:v${AppUtil.getVersionName(this)}"
    }


    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.header_left -> {
                finish()
            }
            R.id.rl_info -> {
                // A logged-out user gets a silent return here, and in the two branches below:
                // nothing opens and no message is shown.
                if (!UserInfoUtils.isLogin) return
                startActivity(UserInfoActivity::class.java)
            }
            R.id.rl_account -> {
                if (!UserInfoUtils.isLogin) return
                startActivity(UserSafeActivity::class.java)
            }
            R.id.rl_notice -> {
                if (!UserInfoUtils.isLogin) return
                startActivity(MessageSendActivity::class.java)
            }
            R.id.rl_tongyong -> {
                // This row opens its screen whether or not a user is logged in.
                startActivity(UsedActivity::class.java)
            }
            R.id.rl_clean -> {
                clearCache()
            }

            // Order matters: the session is cleared first, then the login screen is started with
            // argument 1, and only then is this activity finished so it is not left behind on the
            // back stack.
            R.id.exit_logined -> {
                AppUtil.logout()
                startLoginActivity(1)
                finish()
            }
        }
    }

    private fun clearCache() {
        FileCacheUtils.clearAllCache(this)
        // The size is read again after clearing, so the label shows what remains rather than the
        // old total.
        findViewById<TextView>(R.id.tv_size).text = FileCacheUtils.getTotalCacheSize(this)
        BoxLifeToast.success("清除成功")
    }

    override fun isHoldStatusBar(): Boolean {
        return true
    }

}
