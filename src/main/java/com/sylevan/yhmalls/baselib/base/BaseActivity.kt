/*
 * An abstract base screen that fixes the order in which every subclass screen is set up: theme,
 * portrait orientation, no title bar, transparent status bar, the onViewBefore hook, the layout,
 * route injection, registration with AppManager, then the initData, initView and loadData hooks.
 * It also provides helpers for starting or finishing screens with animations, a single reusable
 * loading dialog, toast shortcuts and Umeng page tracking. A location prompt view sends the user
 * to system settings with request code 0 or 1. onActivityResult handles both codes by rechecking
 * the location permissions and fetching one location fix.
 */
package com.sylevan.yhmalls.baselib.base

import com.sylevan.yhmalls.baselib.config.ConstantConfig
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.SPUtils
import com.sylevan.yhmalls.baselib.R
import com.sylevan.yhmalls.baselib.imp.ImpIntent
import com.sylevan.yhmalls.baselib.util.AppManager
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.NavigationBarUtil
import com.sylevan.yhmalls.baselib.util.ScreenUtil
import com.sylevan.yhmalls.baselib.util.bd.BDLocationManager
import com.sylevan.yhmalls.baselib.util.bd.BoxLocationListener
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.statusbar.StatusBarCompat
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.AndroidBug5497Workaround
import com.sylevan.yhmalls.baselib.widget.dialog.loading.TKBlackLoadingDialog
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.permission.AndPermission

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener, ImpIntent {
    /**
     * Assigned only by showLocationNotOpenView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: View
    /**
     * Fetched once and then reused by showLocationNotOpenView; layoutParams is rebuilt on each
     * call.
     */
    var mWindowManager: WindowManager? = null
    var layoutParams: WindowManager.LayoutParams? = null

    //---------------loading dialog------------------------

    private var mTKBlackLoadingDialog: TKBlackLoadingDialog? = null
    /**
     * Not called by onCreate; a subclass calls it when it needs a transparent status bar with
     * light or dark text other than the default from isGrayStatusBarTxtColor.
     */
    open fun setGrayStatusBarTxtColor(grayStatusBarTxtColor: Boolean) {
        StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT, grayStatusBarTxtColor)
    }

    open fun setThemeId(): Int {
        return R.style.AppTheme
    }

    /**
     * The layout resource passed to setContentView in onCreate; every subclass must supply it.
     */
    abstract fun contentViewId(): Int


    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so the theme returned by setThemeId applies only to views
        // inflated from here on.
        setTheme(setThemeId())
        //强制设置为竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // requestWindowFeature must come before setContentView, because the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 状态栏浸入
        if (isHoldStatusBar()) { // 是否占据状态栏
            // Only on Lollipop and later does this let content draw behind the status bar;
            // subclasses opt out by returning false from isHoldStatusBar.
            initHoldStatusBar()
        }
        changeStatusBarColor(Color.TRANSPARENT)

        // This hook runs before the layout exists, so subclasses must not look up views here.
        onViewBefore()

        setContentView(contentViewId())

        // Injection has to happen before initData so that fields filled from route extras are
        // ready for the hooks.
        ARouter.getInstance().inject(this)
        AppManager.addActivity(this);

        //数据初始化
        initData(savedInstanceState)

        //视图初始化
        initView(savedInstanceState)

        //载入数据
        loadData()


        // Applied after setContentView because it works on the content that is already attached.
        AndroidBug5497Workaround.assistActivity(this)

        if (enableSliding()) {
            SlidingLayout(this).bindActivity(this)
        }
    }


    open fun enableSliding(): Boolean {
        return false
    }

    /**
     * 改变状态栏颜色
     *
     * @param color
     */
    protected fun changeStatusBarColor(color: Int) {
        NavigationBarUtil.adaptNav(window, color)
        StatusBarCompat.setStatusBarColor(this, color, isGrayStatusBarTxtColor())
    }

    open fun isGrayStatusBarTxtColor(): Boolean = true

    /**
     * 数据初始化方法
     */
    open fun initData(savedInstanceState: Bundle?) {}


    /**
     * view初始化方法
     */
    open fun initView(savedInstanceState: Bundle?) {}

    /**
     * 载入数据
     */
    open fun loadData() {}

    private fun initHoldStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 添加点击事件
     */
    open fun onClickEvent(view: View) {}

    /**
     * Null views are dropped, so onClickEvent always receives a non-null view.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            onClickEvent(v)
        }
    }


    /**
     * Passes a null bundle, and the overload then starts the screen without extras.
     */
    open fun startActivity(cls: Class<out Activity>) {
        this.startActivity(null, cls)

    }

    open fun startActivity(bundle: Bundle?, cls: Class<out Activity>) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    open fun startActivityForResult(cls: Class<out Activity>, requestCode: Int) {
        this.startActivityForResult(null, cls, requestCode)

    }

    open fun startActivityForResult(bundle: Bundle?, cls: Class<out Activity>, requestCode: Int) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }


    //flage 清空栈  进入目标activity
    open fun startActivityByClearTask(cls: Class<out Activity>) {
        val intent = Intent(this, cls)
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so the
        // target becomes the only screen in the stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * 界面跳转关闭
     *
     * @param cls
     */
    open fun startActivityAndFinish(cls: Class<out Activity>) {
        this.startActivityAndFinish(null, cls)

    }

    /**
     * 界面跳转关闭
     *
     * @param bundle
     * @param cls
     */
    open fun startActivityAndFinish(bundle: Bundle?, cls: Class<out Activity>) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        // The new screen starts before this one finishes, and the finish goes through the
        // overridden finish below with its exit animation.
        finish()
    }


    fun delayFinish() {
        // Finishes after 1500 ms on the main thread; the posted lambda keeps this activity
        // referenced until it runs.
        BaseApplication.mainHandler.postDelayed({
            finish()
        }, 1500)

    }

    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.scale_in, R.anim.slide_right_out)
        // The last overridePendingTransition call decides the animation. When
        // isPendingTransitionEnable returns false, the (0, 0) call replaces the scale/slide pair
        // set above, and the screen closes without animation.
        if (isPendingTransitionEnable()) {
            //重写右侧退出的动画
            overridePendingTransition(R.anim.scale_in, R.anim.slide_right_out)
        } else {
            this.overridePendingTransition(0, 0)
        }
    }

    /**
     * 关闭当前activity，带缩放动画
     */
    open fun finishWithScale() {
        // Calls super.finish directly, so it skips this class's finish override and always plays
        // the scale/slide exit, whatever isPendingTransitionEnable returns.
        super.finish()
        this.overridePendingTransition(R.anim.scale_in, R.anim.slide_right_out)

    }

    open fun isPendingTransitionEnable(): Boolean {
        return true
    }

    open fun isHoldStatusBar(): Boolean {
        return true
    }

    //////////////////////弱提示函数调用-----begin///////////////////////

    override fun onBackPressed() {
        super.onBackPressed()
    }

    //预留设置布局以前可以做的操作
    open fun onViewBefore() {

    }

    open fun toastWarn(warn: String) {
        BoxLifeToast.warn(warn)
    }

    open fun toastError(error: String) {
        BoxLifeToast.error(error)
    }

    open fun toastSuccess(msg: String) {
        BoxLifeToast.success(msg)
    }

    //////////////////////弱提示函数调用------end//////////////////////

    override fun closed() {

    }

    override fun closed(tag: String) {

    }

    /**
     * 跳转登录页并设置 登录完成后跳转的页面
     *
     * @param next
     */
    fun startLoginActivity(next: Int) {
        // The int given here travels under NEXT_PAGE_KEY so the login route can tell which page to
        // open after login.
        ARouter.getInstance().build("/common/LoginNewActivity")
            .withInt("NEXT_PAGE_KEY", next).navigation()
    }

    /**
     * 首页跳转设置
     *
     * @param page
     */
    fun startMainActivity(page: Int) {
        ARouter.getInstance().build("/main/MainActivity")
            .withInt("PAGE_KEY", page).navigation()
    }

    open fun toPointShop() {

    }

    fun getMTKBlackLoadingDialog(): TKBlackLoadingDialog? {
        return mTKBlackLoadingDialog
    }

    fun setMTKBlackLoadingDialog(mTKBlackLoadingDialog: TKBlackLoadingDialog?) {
        this.mTKBlackLoadingDialog = mTKBlackLoadingDialog
    }

    //加载中弹窗显示，默认无文字

    fun showLoading() {
        showLoading("")
    }

    //加载中弹窗显示
    fun showLoading(msg: String) {
        // Only one dialog is kept. If it is already showing the call does nothing, so repeated
        // calls never stack dialogs. Otherwise the dialog is shown again, or created first after
        // closeLoading has cleared it.
        if (mTKBlackLoadingDialog != null) {
            if (mTKBlackLoadingDialog!!.isShowing) {
                return
            }
            mTKBlackLoadingDialog!!.show(0, msg)
        } else {
            mTKBlackLoadingDialog = TKBlackLoadingDialog(this)
            if (mTKBlackLoadingDialog != null) {
                mTKBlackLoadingDialog!!.show(0, msg)
            }
        }
    }

    /**
     * 加载中弹窗关闭
     */
    fun closeLoading() {
        // Clearing the field after dismissing means the next showLoading builds a new dialog.
        if (mTKBlackLoadingDialog != null) {
            if (mTKBlackLoadingDialog!!.isShowing) {
                mTKBlackLoadingDialog!!.dismiss()
            }
            mTKBlackLoadingDialog = null
        }
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Umeng session tracking needs onResume and onPause to be paired; onPause below makes the
        // matching call.
        MobclickAgent.onResume(this)
    }

    /**
     * 定位未开启
     *
     * @param type 1代表没有定位权限 3代表定位服务未开启
     */
    fun showLocationNotOpenView(type: Int) {
        // A type of TYPE_NOT_GPS_SERVICE or TYPE_NOT_LOCATION_PERMISSION sets the message; any
        // other value leaves the text from the layout and gives the button no action. The
        // permission path opens the settings page with request code 1 and the GPS path with
        // request code 0, and onActivityResult handles both codes.
        mView = LayoutInflater.from(this).inflate(R.layout.item_dialog_no_permission_location, null)
        val tvLocationServiceEnable = mView.findViewById<TextView>(R.id.tv_location_service_enable)
        if (type == ConstantConfig.TYPE_NOT_GPS_SERVICE) {
            tvLocationServiceEnable.text = "定位服务未开启"
        } else if (type == ConstantConfig.TYPE_NOT_LOCATION_PERMISSION) {
            tvLocationServiceEnable.text = "定位权限未开启"
        }
        mView.findViewById<Button>(R.id.bt_open_location_setting).setOnClickListener {
            if (type == ConstantConfig.TYPE_NOT_LOCATION_PERMISSION) {
//                跳去定位权限设置页面
                AndPermission.with(this)
                    .runtime()
                    .setting()
                    .start(1)
            } else if (type == ConstantConfig.TYPE_NOT_GPS_SERVICE) {
//                跳去定位设置页面
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 0)
            }
        }
        // The window manager is looked up lazily and cached in the field for later calls.
        if (mWindowManager == null) {
            mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        // The params are not focusable, span the screen width minus 50 px (for example 1080 px
        // becomes 1030 px) and sit at the bottom of the screen.
        layoutParams = WindowManager.LayoutParams()
        layoutParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        //设置弹窗在界面中的位置
        layoutParams?.width = ScreenUtil.getScreenWidth(this) - 50
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.x = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("1", "从设置回来了")
        // Any result with request code 0 or 1 runs this check, including results from screens a
        // subclass starts with those codes.
        if (requestCode == 1 || requestCode == 0) {
            if (AndPermission.hasPermissions(
                    this, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                Logger.e("1", "拿到权限了")
                // The result is stored under isLocationGranted each time, so the stored flag
                // follows the latest check.
                SPUtils.getInstance().put("isLocationGranted", true)
                //获取位置信息
                BDLocationManager.getInstance().startLocation(object : BoxLocationListener() {
                    override fun onLocationListener(location: BoxLocation) {
                        // The fix is saved on BaseApplication, where other code reads the shared
                        // location.
                        BaseApplication.boxLocation = location
                        Logger.e(
                            "BaseApplication",
                            "----------纬度：${BaseApplication.boxLocation.latitude}" +
                                    "----经度：${BaseApplication.boxLocation.longitude}" +
                                    "----所在城市：${BaseApplication.boxLocation.city}"
                        )
                        // Here this is the anonymous listener, so location updates stop after the
                        // first fix arrives.
                        BDLocationManager.getInstance().stopLocation(this)
                    }

                })

            } else {
                Logger.e("1", "没拿到权限")
                SPUtils.getInstance().put("isLocationGranted", false)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    override fun onStop() {
        super.onStop()
    }
}
