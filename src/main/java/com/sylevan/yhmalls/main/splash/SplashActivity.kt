/*
 * Runs the launch screen and picks the next screen. When AppUtil.isPrivacyAccepted() is false, a
 * first-run dialog is shown with this activity as its listener; close() then opens GuideActivity,
 * and closed() shows IosXYOutDialog. Otherwise a skip button and a 3000 ms countdown appear while
 * the market list request fills the ad image, and either the countdown's onFinish or a tap on skip
 * opens MainActivity. The countdown is the only state the two paths share, so onDestroy cancels it
 * only when it was created.
 */
package com.sylevan.yhmalls.main.splash

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.bean.MarketAlmightyBean
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ClosedImp
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.NormalCountDown
import com.sylevan.yhmalls.baselib.util.bd.BDLocationManager
import com.sylevan.yhmalls.baselib.util.image.ImageLoaderManager
import com.sylevan.yhmalls.baselib.widget.IosFirstAppDialog
import com.sylevan.yhmalls.baselib.widget.IosXYOutDialog
import com.sylevan.yhmalls.main.MainActivity
import com.sylevan.yhmalls.main.R
import com.sylevan.yhmalls.main.guide.GuideActivity

class SplashActivity : BaseActivity(), NormalCountDown.OnCountDownFinish, ClosedImp, ImpIntent {


    //开屏广告请求观察数据改变
    val adObsever = object : ResponseObserver<List<MarketAlmightyBean>>() {
        // Only the first item's image is used, so a null or empty list leaves the splash image as
        // the layout set it.
        override fun value(value: List<MarketAlmightyBean>?) {
            if (value != null) {
                if (value.isNotEmpty()) {
                    ImageLoaderManager.getInstance().load(this@SplashActivity, value[0]?.img, findViewById<ImageView>(R.id.sdv))
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onViewBefore() {

    }

    override fun contentViewId(): Int {

        return R.layout.activity_splash
    }

    override fun onClickEvent(view: View) {
        when {
            view.id == R.id.tv_skip -> {
                // The countdown is cancelled before navigating so that its onFinish callback does
                // not also call goTargetActivity.
                if (normalCountDown != null) normalCountDown.cancel()
                goTargetActivity()
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {

        // When isPrivacyAccepted() is false, the first-run dialog replaces the skip button, ad and
        // countdown, with this activity as its listener.
        if (!AppUtil.isPrivacyAccepted()) {
            val iosFirstAppDialog = IosFirstAppDialog(this, this)
            if (iosFirstAppDialog.isAdded) supportFragmentManager.beginTransaction().remove(
                iosFirstAppDialog
            ).commit()
            iosFirstAppDialog.show(supportFragmentManager, "ios_first_run")
        } else {
            findViewById<TextView>(R.id.tv_skip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_skip).setOnClickListener(ClickProxy(this))
            // The countdown runs 3000 ms in total with 1000 ms ticks, and it is given the label
            // text and the skip TextView to update.
            normalCountDown = NormalCountDown("关闭广告", findViewById(R.id.tv_skip), 3000, 1000)
            // A new SplashVM is created directly here, and its LiveData is observed against this
            // activity's lifecycle, so adObsever only receives values while the activity is
            // started.
            SplashVM().getMarketAlmightyList().observe(this, adObsever)
            // The finish listener is set before start, so it is already in place when the
            // countdown ends.
            normalCountDown.onCountDownFinish = this
            normalCountDown.start()
        }
    }

    override fun onFinish() {
        goTargetActivity()
    }

    /**
     * Assigned only when isPrivacyAccepted() returns true; reading it on the dialog path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var normalCountDown: NormalCountDown


    private fun goTargetActivity() {
        startActivityAndFinish(MainActivity::class.java)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The isInitialized check is needed because the dialog path never assigns normalCountDown.
        if (::normalCountDown.isInitialized) normalCountDown.cancel()
        super.onDestroy()
    }

    override fun isHoldStatusBar(): Boolean {
        return true
    }

    /**
     * This dialog callback leaves the splash screen for the guide pages rather than for
     * MainActivity.
     */
    override fun close() {
        startActivityAndFinish(GuideActivity::class.java)
    }

    /**
     * Shows IosXYOutDialog under the tag xy_out_dialog.
     */
    override fun closed() {
        val iosXYOutDialog = IosXYOutDialog()
        if (iosXYOutDialog.isAdded) supportFragmentManager.beginTransaction().remove(iosXYOutDialog).commit()
        iosXYOutDialog.show(supportFragmentManager, "xy_out_dialog")
    }

    fun getBdLocationManager() = bdLocationManager

    override fun isGrayStatusBarTxtColor(): Boolean {
        return false
    }

    // Key presses are swallowed on the splash screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning false without calling super also skips the base activity's own key handling.
        return false
    }

    /**
     * The BDLocationManager singleton is held here and exposed through getBdLocationManager.
     */
    private val bdLocationManager = BDLocationManager.getInstance()


}
