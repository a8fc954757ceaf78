/*
 * Hosts the main screen: one fragment container with four bottom tabs (home, arrive shop, VIP,
 * mine) and a scan button. Tab clicks hide every fragment, add the chosen one if needed, show it
 * and recolour the tab bar, and the selected index survives recreation through the saved state
 * bundle. On start and resume the activity refreshes the location when it was granted before,
 * loads user data when logged in, and acts on one-shot flags that jump to a tab. The scan button
 * checks login and camera permission, opens a scanner and routes the text to a member-join flow, a
 * detail page or a plain text screen. scanCodeInfoMap, businessId and businessType carry data from
 * a member-code scan into the later userOpen and getAuth calls.
 */
package com.sylevan.yhmalls.main

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.client.android.MNScanManager
import com.google.zxing.client.android.model.MNScanConfig
import com.google.zxing.client.android.other.MNCustomViewBindCallback
import com.google.zxing.client.android.other.MNScanCallback
import com.luck.picture.lib.tools.SPUtils
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.AuthorizationBean
import com.sylevan.yhmalls.baselib.bean.MallInfo
import com.sylevan.yhmalls.baselib.bean.MallVIPData
import com.sylevan.yhmalls.baselib.bean.OpenMallVipBean
import com.sylevan.yhmalls.baselib.bean.ScanJoinVipBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.bean.XieYiBean
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.imp.ClosedImp
import com.sylevan.yhmalls.baselib.imp.ImpListener
import com.sylevan.yhmalls.baselib.util.AppManager
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.bd.BDLocationManager
import com.sylevan.yhmalls.baselib.util.bd.BoxLocationListener
import com.sylevan.yhmalls.baselib.util.bd.LocationDeviceUtil
import com.sylevan.yhmalls.baselib.util.bd.bean.BoxLocation
import com.sylevan.yhmalls.baselib.util.down.AppConfig
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.baselib.widget.OpenMemberDialog
import com.sylevan.yhmalls.baselib.widget.dialog.OpenGpsDialog
import com.sylevan.yhmalls.main.splash.SplashVM
import com.sylevan.yhmalls.module_home.business.HomeFragment
import com.sylevan.yhmalls.module_home.business.mall.home.HomeMallVM
import com.sylevan.yhmalls.module_mine.home.MineFragment
import com.sylevan.yhmalls.module_mine.home.TempArriveShopFragment
import com.sylevan.yhmalls.module_vip.VIPHomeFragment
import com.umeng.commonsdk.UMConfigure
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

/**
 * Registered under this path so other modules can open the screen by route string through ARouter.
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity(), ImpListener, ClosedImp {
    /**
     * Only these two location permissions are asked for in close(); the scan flow builds its own
     * camera and storage array.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Two back presses less than 2000 ms apart exit the app. exitTime starts at 0, so the first
     * press always only warns.
     */
    private val DOUBLE_DOWN_INTERVAL = 2 * 1000
    private var exitTime: Long = 0
    /**
     * Selected tab index: 1 home, 2 arrive shop, 4 VIP, 5 mine. The scan button does not change
     * it. Saved in onSaveInstanceState and read back in initFragments.
     */
    private var currentIndex = 1

    /**
     * Each string serves both as the Bundle key for putFragment/getFragment and as the fragment
     * tag in addFragment, which lets onSaveInstanceState test the tag before saving under the same
     * key.
     */
    private val CURRNET_FRAGMENT_KEY = "CURRNET_FRAGMENT_KEY"
    private val HOME_FRAGMENT_KEY = "HOME_FRAGMENT_KEY"
    private val ARRIVE_FRAGMENT_KEY = "ARRIVE_FRAGMENT_KEY"
    private val PREFACE_FRAGMENT_KEY = "PREFACE_FRAGMENT_KEY"
    private val MINE_FRAGMENT_KEY = "MINE_FRAGMENT_KEY"


    /**
     * Assigned only in initFragments. Any tab click, hideFragment or onSaveInstanceState before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var homeFragment: HomeFragment
    private lateinit var arriveShopFragment: TempArriveShopFragment
    private lateinit var vipHomeFragment: VIPHomeFragment
    private lateinit var mineFragment: MineFragment

    /**
     * Kept across calls so showOpenGps can tell whether a dialog already exists.
     */
    private var openGpsDialog: OpenGpsDialog? = null
    /**
     * Single view model for every request made here. Each LiveData it returns is observed with
     * this activity as lifecycle owner.
     */
    val splashVm: SplashVM = SplashVM()

    /**
     * When true, onStop removes mView from mWindowManager and clears the flag, so the removal
     * happens once per show.
     */
    var isShowPopu = false

    override fun onStart() {
        super.onStart()
        // Location starts only when the saved flag and the live runtime check both say granted.
        // Revoking the permission in settings therefore stops updates even though the flag stays
        // true.
        if (SPUtils.getInstance().getBoolean("isLocationGranted") && AndPermission.hasPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        ) {
            // init runs on every onStart, with the application instance as context.
            val bdLocationManager = BDLocationManager.getInstance()
            bdLocationManager.init(BaseApplication.instance)
            // The listener stops itself after its first callback, so each onStart yields at most
            // one location fix.
            bdLocationManager.startLocation(object : BoxLocationListener() {
                override fun onLocationListener(location: BoxLocation) {
                    // Published on BaseApplication so code outside this activity can read the
                    // latest fix.
                    BaseApplication.boxLocation = location
                    Logger.e(
                        "BaseApplication",
                        "----------纬度：" + BaseApplication.boxLocation.latitude +
                                "----经度：" + BaseApplication.boxLocation.longitude
                                + "----所在城市：" + BaseApplication.boxLocation.city
                    )
                    bdLocationManager.stopLocation(this)
                }
            })
        }
    }

    override fun onStop() {
        super.onStop()
        // Guarded by the flag so the view is not removed twice across repeated onStop calls.
        if (isShowPopu) {
            mWindowManager?.removeViewImmediate(mView)
            isShowPopu = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun contentViewId(): Int {
        return R.layout.activity_main
    }

    override fun isHoldStatusBar(): Boolean {
        return true
    }

    /**
     * Reads the starting tab from PAGE_KEY, defaulting to 1 (home). It must come before
     * initFragments, whose fresh-start branch copies whichPage into currentIndex.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (intent != null) {
            whichPage = intent.getIntExtra("PAGE_KEY", 1)
        }
        initFragments(savedInstanceState)

        // Requests the customer service contact. The result is cast to String before saving, and a
        // null result leaves the stored value as it was.
        splashVm.getCustomerTel(1).observe(
            this,
            object : ResponseObserver<Any>() {
                override fun value(value: Any?) {
                    if (null != value) {
                        AppUtil.saveClientServer((value as String))
                    }
                }
            })
    }

    /**
     * A new dialog is created and shown only while openGpsDialog is null. When one exists and is
     * showing, the call returns at once.
     */
    private fun showOpenGps() {
        if (openGpsDialog != null) {
            if (openGpsDialog!!.isShowing()) {
                return
            }
        } else {
            openGpsDialog = OpenGpsDialog()
            openGpsDialog?.let {
                // Tapping the dialog's button opens the system location settings through the
                // application context.
                it.setOpenGPSListener {
                    LocationDeviceUtil.gotoGpsSetting(BaseApplication.instance)
                }
                it.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Each tab view gets a ClickProxy built around this activity. The when then selects the
     * starting tab from currentIndex; a value such as 3 or 0 matches no branch and leaves no tab
     * selected.
     */
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<LinearLayout>(R.id.llyout_home).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.llyout_arrive).setOnClickListener(ClickProxy(this))
        findViewById<RelativeLayout>(R.id.ll_scan).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.llyout_mine).setOnClickListener(ClickProxy(this))
        findViewById<LinearLayout>(R.id.llyout_preface).setOnClickListener(ClickProxy(this))
        when (currentIndex) {
            1 -> {
                findViewById<LinearLayout>(R.id.llyout_home).performClick()
            }
            2 -> {
                findViewById<LinearLayout>(R.id.llyout_arrive).performClick()
            }
            4 -> {
                findViewById<LinearLayout>(R.id.llyout_preface).performClick()
            }
            5 -> {
                findViewById<LinearLayout>(R.id.llyout_mine).performClick()
            }
        }

        // The permission dialog appears only when neither the saved flag nor AppUtil's check
        // reports location as granted. The dialog receives this activity, whose close() performs
        // the real permission request.
        if (!SPUtils.getInstance()
                .getBoolean("isLocationGranted") && !AppUtil.isGetLocationPermission()
        ) {
            val getLocationPersmissionDialog = GetLocationPersmissionDialog(this, this)
            if (getLocationPersmissionDialog.isAdded) {
                supportFragmentManager.beginTransaction().remove(getLocationPersmissionDialog)
                    .commit()
            }
            getLocationPersmissionDialog.show(supportFragmentManager, "get_location_permission")
        }
    }

    /**
     * Runs the runtime request for fine and coarse location. Granted and denied outcomes both
     * update "isLocationGranted", which onStart and initView read.
     */
    override fun close() {
        AndPermission.with(this)
            .runtime()
            .permission(permissions)
            .onGranted(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    // The body runs once per granted location permission. With both granted,
                    // initSdk, initRefresh and the two saves each run twice.
                    for (permission in permissions) {
                        if (Manifest.permission.ACCESS_FINE_LOCATION == permission || Manifest.permission.ACCESS_COARSE_LOCATION == permission) {
                            BaseApplication.initSdk()
                            if (homeFragment != null) {
                                homeFragment.initRefresh()
                            }
                            AppConfig.saveQunXian(true)
                            SPUtils.getInstance().put("isLocationGranted", true)
                        }
                    }
                }
            })
            .onDenied(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    // Storing false makes initView show the permission dialog again on its next
                    // run.
                    SPUtils.getInstance().put("isLocationGranted", false)
                }
            })
            .start()
    }

    /**
     * After recreation, fragments come back from the bundle. The `as X? ?: X()` form creates a
     * fresh fragment for any key that was not saved, for example a tab never opened. On a fresh
     * start all four are new and the index comes from whichPage.
     */
    private fun initFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is missing, and 0 matches no tab in initView.
            currentIndex = savedInstanceState.getInt(CURRNET_FRAGMENT_KEY)
            homeFragment = supportFragmentManager.getFragment(
                savedInstanceState, HOME_FRAGMENT_KEY
            ) as HomeFragment? ?: HomeFragment()
            arriveShopFragment = supportFragmentManager.getFragment(
                savedInstanceState, ARRIVE_FRAGMENT_KEY
            ) as TempArriveShopFragment? ?: TempArriveShopFragment()
            vipHomeFragment = supportFragmentManager.getFragment(
                savedInstanceState, PREFACE_FRAGMENT_KEY
            ) as VIPHomeFragment? ?: VIPHomeFragment()
            mineFragment = supportFragmentManager.getFragment(
                savedInstanceState, MINE_FRAGMENT_KEY
            ) as MineFragment? ?: MineFragment()
        } else {
            homeFragment = HomeFragment()
            arriveShopFragment = TempArriveShopFragment()
            vipHomeFragment = VIPHomeFragment()
            mineFragment = MineFragment()
            currentIndex = whichPage
        }
    }

    /**
     * Saves the index, then each fragment only when it is added and registered under its tag.
     * putFragment needs a fragment attached to this FragmentManager, and the tag check also keeps
     * the key and tag pairing consistent for initFragments.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putInt(CURRNET_FRAGMENT_KEY, currentIndex)
        if (homeFragment.isAdded) {
            if (supportFragmentManager.findFragmentByTag(HOME_FRAGMENT_KEY) != null) {
                supportFragmentManager.putFragment(
                    savedInstanceState, HOME_FRAGMENT_KEY, homeFragment
                )
            }
        }
        if (arriveShopFragment.isAdded) {
            if (supportFragmentManager.findFragmentByTag(ARRIVE_FRAGMENT_KEY) != null) {
                supportFragmentManager.putFragment(
                    savedInstanceState,
                    ARRIVE_FRAGMENT_KEY,
                    arriveShopFragment
                )
            }
        }
        if (vipHomeFragment.isAdded) {
            if (supportFragmentManager.findFragmentByTag(PREFACE_FRAGMENT_KEY) != null) {
                supportFragmentManager.putFragment(
                    savedInstanceState,
                    PREFACE_FRAGMENT_KEY,
                    vipHomeFragment
                )
            }
        }
        if (mineFragment.isAdded) {
            if (supportFragmentManager.findFragmentByTag(MINE_FRAGMENT_KEY) != null) {
                supportFragmentManager.putFragment(
                    savedInstanceState,
                    MINE_FRAGMENT_KEY,
                    mineFragment
                )
            }
        }
    }


    /**
     * Every tab branch follows the same order: status bar text colour, hide all, add if missing,
     * show, grey every tab, highlight this one, record the index. The VIP and mine tabs and the
     * scan button require login; otherwise startLoginActivity receives 4, 5 or 3.
     */
    override fun onClickEvent(view: View) {
        when (view.id) {
            R.id.llyout_home -> {
                setGrayStatusBarTxtColor(false)
                hideFragment()
                addFragment(homeFragment, HOME_FRAGMENT_KEY)
                showFragment(homeFragment)
                resetAll()
                // All selected tabs share this highlight colour; resetAll sets the grey for
                // unselected ones.
                findViewById<TextView>(R.id.tv_home).setTextColor(Color.parseColor("#F54B64"))
                findViewById<ImageView>(R.id.iv_home).setImageResource(R.drawable.shouye_xuanzhong)
                currentIndex = 1
            }
            R.id.llyout_arrive -> {
                setGrayStatusBarTxtColor(true)
                hideFragment()
                addFragment(arriveShopFragment, ARRIVE_FRAGMENT_KEY)
                showFragment(arriveShopFragment)

                resetAll()
                findViewById<TextView>(R.id.tv_arrive).setTextColor(Color.parseColor("#F54B64"))
                findViewById<ImageView>(R.id.iv_arrive).setImageResource(R.drawable.ic_arrive_shop_selected)
                currentIndex = 2
            }
            R.id.ll_scan -> {
                setGrayStatusBarTxtColor(false)
                if (AppUtil.isLogin()) {
                    // Runtime permissions exist from API 23 (M) on. Below that both permissions
                    // are granted at install time, so scanning starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Asks for both permissions when either is missing. Request code 2222
                            // is matched in onRequestPermissionsResult, which starts the scan if
                            // the camera was granted.
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                                ),
                                2222
                            )
                        } else {
                            startScan()
                        }
                    } else {
                        startScan()
                    }
                } else {
                    startLoginActivity(3)
                }
            }
            R.id.llyout_preface -> {
                setGrayStatusBarTxtColor(false)
                if (AppUtil.isLogin()) {
                    hideFragment()
                    addFragment(vipHomeFragment, PREFACE_FRAGMENT_KEY)
                    showFragment(vipHomeFragment)
                    resetAll()
                    findViewById<TextView>(R.id.tv_preface).setTextColor(Color.parseColor("#F54B64"))
                    findViewById<ImageView>(R.id.iv_preface).setImageResource(R.drawable.ic_vip_tab)
                    currentIndex = 4
                } else {
                    startLoginActivity(4)
                }
            }
            R.id.llyout_mine -> {
                setGrayStatusBarTxtColor(true)
                if (AppUtil.isLogin()) {
                    hideFragment()
                    addFragment(mineFragment, MINE_FRAGMENT_KEY)
                    showFragment(mineFragment)
                    resetAll()
                    findViewById<TextView>(R.id.tv_mine).setTextColor(Color.parseColor("#F54B64"))
                    findViewById<ImageView>(R.id.iv_mine).setImageResource(R.drawable.wode_xuanzhong)
                    currentIndex = 5
                } else {
                    startLoginActivity(5)
                }

            }
        }
    }

    /**
     * Adds only when the fragment is not added and no fragment holds the tag, such as one the
     * FragmentManager restored itself. executePendingTransactions first flushes earlier commits,
     * like the hide from hideFragment. commitAllowingStateLoss lets tab switches after state
     * saving go through instead of throwing.
     */
    private fun addFragment(fragment: BaseFragment, tag: String) {
        if (!fragment.isAdded) {
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                val transaction = supportFragmentManager.beginTransaction()
                supportFragmentManager.executePendingTransactions()
                transaction.add(R.id.fragment_container, fragment, tag)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Shows without re-adding; callers run addFragment first so the fragment is in the container.
     */
    private fun showFragment(fragment: BaseFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Hides every fragment not already hidden in one transaction, so after the caller's show only
     * the chosen tab is visible.
     */
    private fun hideFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        if (!homeFragment.isHidden) {
            transaction.hide(homeFragment)
        }
        if (!arriveShopFragment.isHidden) {
            transaction.hide(arriveShopFragment)
        }
        if (!vipHomeFragment.isHidden) {
            transaction.hide(vipHomeFragment)
        }
        if (!mineFragment.isHidden) {
            transaction.hide(mineFragment)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Puts all four tabs back to grey text and unselected icons; the caller then highlights one.
     */
    private fun resetAll() {
        findViewById<ImageView>(R.id.iv_home).setImageResource(R.drawable.shouye_weixuanzhong)
        findViewById<TextView>(R.id.tv_home).setTextColor(Color.parseColor("#929297"))

        findViewById<ImageView>(R.id.iv_arrive)
            .setImageResource(R.drawable.ic_arrive_shop_unselected)
        findViewById<TextView>(R.id.tv_arrive).setTextColor(Color.parseColor("#929297"))

        findViewById<ImageView>(R.id.iv_preface).setImageResource(R.drawable.ic_vip_tab_unselected)
        findViewById<TextView>(R.id.tv_preface).setTextColor(Color.parseColor("#929297"))

        findViewById<ImageView>(R.id.iv_mine).setImageResource(R.drawable.wode_weixuanzhong)
        findViewById<TextView>(R.id.tv_mine).setTextColor(Color.parseColor("#929297"))

    }

    /**
     * Back press at t=0 warns and stores 0. A press at t=1500 is within 2000 ms and calls AppExit,
     * but a press at t=2500 warns again and restarts the window. Returning false on the warning
     * stops the default back handling from closing the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > DOUBLE_DOWN_INTERVAL) {
                BoxLifeToast.warn("再按一次退出“迈乐城”")
                if (!isShowPopu) {
                    mWindowManager?.removeViewImmediate(mView)
                }
                exitTime = System.currentTimeMillis()
                return false
            } else {
                AppManager.AppExit(this)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2222) {
            // Looks up CAMERA's position in the returned array. getOrNull turns a missing
            // permission (index -1) or empty results from a cancelled dialog into null, which
            // counts as not granted. The storage result is not checked here.
            if (grantResults.getOrNull(permissions.indexOf(Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                BoxLifeToast.info("请申请相机权限")
            } else {
                startScan()
            }
        }
    }


    /**
     * Starting tab taken from the launching intent in initData; 1 when absent.
     */
    var whichPage: Int = 1
    fun startScan() {
        scanCode()
    }

    /**
     * Checks for a one-shot return-home flag and clears it before clicking home, so it fires once.
     */
    override fun onResume() {
        super.onResume()
        if (AppUtil.loadBackHome()) {
            AppUtil.removeBackHome()
            findViewById<LinearLayout>(R.id.llyout_home).performClick()
        }
        // When logged in, each resume initialises analytics and reloads user info and the message
        // count.
        if (AppUtil.isLogin()) {
            UMConfigure.init(
                BaseApplication.instance,
                "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "baseApp"
            )
            splashVm.loadUserInfo().observe(this, userInfoObserver)
            splashVm.countStatistics().observe(this, countObserve)
            // Both one-shot flags are cleared after their click. If both are set, the VIP tab ends
            // up shown because its click runs last.
            if (AppConfig.getBackPointShop()) {
                findViewById<LinearLayout>(R.id.llyout_arrive).performClick()
                AppConfig.saveBackPointShop(false)
            }
            if (AppConfig.getBackMallVip()) {
                findViewById<LinearLayout>(R.id.llyout_preface).performClick()
                AppConfig.saveBackMallVip(false)
            }
        } else {
            // A logged-out user is always put back on the home tab, since the VIP and mine tabs
            // need login.
            currentIndex = 1
            findViewById<LinearLayout>(R.id.llyout_home).performClick()
        }
    }

    /**
     * Used as the entry to points deduction; it just selects the arrive shop tab.
     */
    override fun toPointShop() {//去到积分抵扣入口
        findViewById<LinearLayout>(R.id.llyout_arrive).performClick()
    }

    /**
     * Sends the join request using businessId and businessType from the last member-code scan and
     * fromOtherId from the scanned query ("" when absent). Any response, even null, leads to
     * getAuth(false, ""), which opens the VIP tab.
     */
    override fun userOpen(id: String) {
        splashVm.addMemberRelation(
            OpenMallVipBean(
                businessId,
                businessType,
                2,
                scanCodeInfoMap.get("fromOtherId") ?: ""
            )
        ).observe(
            this,
            object : ResponseObserver<Any>() {
                override fun value(value: Any?) {
                    getAuth(false, "")
                }

            })

    }

    /**
     * The message count arrives as a number cast to Double; a non-Double value throws
     * ClassCastException.
     */
    val countObserve = object : ResponseObserver<Any>() {
        override fun value(value: Any?) {
            if (null != value) {
                AppUtil.saveMsgCount(value as Double)
            }
        }
    }

    /**
     * Stores the latest user info on each resume; a null result keeps the stored copy.
     */
    private val userInfoObserver = object : ResponseObserver<UserInfo>() {
        override fun value(value: UserInfo?) {
            if (null != value) {
                AppUtil.saveUserInfo(value)
            }
        }
    }
    /**
     * Set in resultScan before membersAgreement is requested, so observeQunYi can read it when the
     * agreement arrives.
     */
    lateinit var scanJoinVipBean: ScanJoinVipBean


    /**
     * Chooses a screen from the authorization result. With isMember true: unauthorized opens the
     * web authorization page then the VIP tab; authorized opens the mall VIP page for businessType
     * 100, selects and refreshes the VIP tab for 200, and does nothing otherwise. With isMember
     * false, the VIP tab always opens, plus the web page when unauthorized. Null data does
     * nothing.
     */
    fun getAuth(isMember: Boolean, otherId: String) {
        splashVm.getAuthorization(
            OpenMallVipBean(
                businessId,
                businessType,
                2,
                scanCodeInfoMap.get("fromOtherId") ?: ""
            )
        ).observe(
            this,
            object : NewResponseObserver<AuthorizationBean>() {
                override fun value(response: BaseResponse<AuthorizationBean>) {
                    val authorizationBean = response.data
                    if (null != authorizationBean) {
                        if (isMember) {
                            // `== false` treats a null flag as authorized and sends it to the else
                            // branch.
                            if (authorizationBean.authorizationFlag == false) {//未授权
                                ARouter.getInstance()
                                    .build("/common/BaseWebActivity")
                                    .withString(
                                        "WEB_URL",
                                        authorizationBean.authorizationAddress
                                    )
                                    .navigation()
                                findViewById<LinearLayout>(R.id.llyout_preface).performClick()
                            } else {
                                // businessType was set from the scanned code type: "2" gives 100,
                                // "3" gives 200.
                                if (businessType == 100) {
                                    ARouter.getInstance()
                                        .build("/vip/MallVIPHomeActivity")
                                        .withSerializable(
                                            "MallVIPData", MallVIPData(
                                                0, otherId,
                                                ""
                                            )
                                        )
                                        .navigation()

                                } else if (businessType == 200) {
                                    findViewById<LinearLayout>(R.id.llyout_preface).performClick()
                                    // Tab transactions commit asynchronously, so the refresh waits
                                    // 1000 ms for the VIP fragment to be attached and shown.
                                    findViewById<LinearLayout>(R.id.llyout_preface).postDelayed({
                                        vipHomeFragment.notifyRefresh()
                                    }, 1000)

                                }

                            }
                        } else {
                            if (authorizationBean.authorizationFlag == false) {//未授权
                                findViewById<LinearLayout>(R.id.llyout_preface).performClick()
                                ARouter.getInstance()
                                    .build("/common/BaseWebActivity")
                                    .withString(
                                        "WEB_URL",
                                        authorizationBean.authorizationAddress
                                    )
                                    .navigation()
                            } else {
                                findViewById<LinearLayout>(R.id.llyout_preface).performClick()
                            }
                        }
                    }
                }
            })

    }


    /**
     * Builds the scanner configuration from the colour fields at the end of the class, which are
     * set when the instance is constructed, then starts the scanner and sends its result to
     * handlerResult.
     */
    private fun scanCode() {
        val mnScanConfig: MNScanConfig = MNScanConfig.Builder()
            .isShowVibrate(true) //设置是否有扫码成功震动提示
            .isShowBeep(true) //设置是否有声音提示
            .isShowPhotoAlbum(true) //设置是否显示打开相册控制按钮
            .isShowLightController(true) //设置是否显示打开手电筒控制按钮
            .setActivityOpenAnime(R.anim.activity_anmie_in) //设置扫描界面打开动画
            .setActivityExitAnime(R.anim.activity_anmie_out) //设置扫描界面关闭动画
            .setScanHintText("扫二维码/条码") //设置扫码提示文本
            .setScanHintTextColor(colorText) //设置扫码提示文本颜色
            .setScanHintTextSize(14) //设置扫码提示文本大小
            .setScanColor(colorLine) //设置扫码线颜色样式
            .setSupportZoom(true) //是否支持扫码手机缩放
            .isShowZoomController(false) //设置是否显示缩放控制按钮
            .setLaserStyle(MNScanConfig.LaserStyle.Line) //设置激光扫描线样式
            .setBgColor(colorBackground) //设置扫码效果的背景色
            .setGridScanLineColumn(30) //设置网格线列数
            .setGridScanLineHeight(0) //设置网格线高度
            .setScanFrameHeightOffsets(0) //设置扫码框高度的偏移量
            .setFullScreenScan(true) //设置扫码界面为全屏模式
            .isShowResultPoint(true) //设置是否显示识别二维码成功的指示点
            .setResultPointConfigs(
                36,
                12,
                3,
                colorResultPointStroke,
                colorResultPoint
            ) //设置识别点参数
            .setStatusBarConfigs(colorStatusBar, true) // 设置沉浸状态栏 是否抬升扫码框高度
            .setSupportMultiQRCode(true) //设置是否支持同一副画面同时识别多个二维码
            .setCustomShadeViewLayoutID(
                R.layout.layout_custom_view,
                object : MNCustomViewBindCallback {
                    // Wires the custom overlay: back closes the scan page, the light button
                    // toggles the torch and its label, and the album button opens photo picking.
                    override fun onBindView(customView: View?) {
                        // With no inflated overlay there is nothing to bind, so the default
                        // scanner UI stays as it is.
                        if (customView == null) return
                        val ivBack: ImageView = customView.findViewById<ImageView>(R.id.iv_back)
                        val photoLayout: LinearLayout =
                            customView.findViewById<LinearLayout>(R.id.iv_photo)
                        val scanLightLayout: LinearLayout =
                            customView.findViewById<LinearLayout>(R.id.btn_scan_light)
                        val ivScanLight =
                            customView.findViewById<ImageView>(R.id.iv_scan_light)
                        val tvScanLight =
                            customView.findViewById<TextView>(R.id.tv_scan_light)
                        ivBack.setOnClickListener(View.OnClickListener { // 关闭扫码
                            MNScanManager.closeScanPage()
                        })
                        scanLightLayout.setOnClickListener(View.OnClickListener { // 判断当前闪光灯是否打开
                            // Reads the torch state at each click instead of keeping a local flag,
                            // so the label follows the scanner's real state.
                            if (MNScanManager.isLightOn()) {
                                MNScanManager.closeScanLight()
                                ivScanLight.setImageResource(R.drawable.icon_scan_flashlight)
                                tvScanLight.text = "开启手电筒"
                            } else {
                                MNScanManager.openScanLight()
                                ivScanLight.setImageResource(R.drawable.icon_scan_flashlight)
                                tvScanLight.text = "关闭手电筒"
                            }
                        })
                        photoLayout.setOnClickListener(View.OnClickListener { MNScanManager.openAlbumPage() })
                    }
                }).builder()

        // The callback runs after the scan page returns, carrying a result code and an intent.
        MNScanManager.startScan(this, mnScanConfig, object : MNScanCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                handlerResult(resultCode, data)
            }
        })
    }


    /**
     * 处理扫码结果
     *
     * @param resultCode SDK回调状态码：0 成功，1 失败，2 取消
     * @param data       回调数据
     */
    private fun handlerResult(resultCode: Int, data: Intent?) {
        // With no intent even the cancel case shows nothing. Codes other than 0, 1 and 2 are
        // ignored.
        if (data == null) return
        when (resultCode) {
            0 -> {
                val result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS")
                resultScan(result)
            }
            1 -> {
                BoxLifeToast.error(data.getStringExtra("INTENT_KEY_RESULT_ERROR"))
            }
            2 -> BoxLifeToast.info("取消扫码")
        }
    }

    /**
     * Each member code scan clears this map before adding its pairs, so a key such as fromOtherId
     * comes only from the latest member code. userOpen and getAuth read fromOtherId
     * from this map.
     */
    private val scanCodeInfoMap = HashMap<String, String>()
    /**
     * Routes scanned text three ways: member codes, other texts containing "otherId", and
     * everything else. A null result only shows a warning.
     */
    private fun resultScan(resultText: String?) {
        if (resultText == null) {
            BoxLifeToast.warn("无效二维码")
            return
        }
        // The query after the first "?" is split on "&" and each pair on "=", so "type=3" stores
        // key "type" and value "3". Text without "?" or a pair without "=" throws inside the try
        // and is dropped, leaving the map partly filled.
        if (resultText.contains("scanningMemberCode&otherId")) {
            try {
                val urlParts = resultText.split("?")
                val queryPairs = urlParts[1].split("&")
                // Cleared first so keys such as fromOtherId cannot carry over from an earlier
                // scan.
                scanCodeInfoMap.clear()
                for (pair in queryPairs) {
                    val key = pair.split("=")[0]
                    val value = pair.split("=")[1]
                    scanCodeInfoMap.put(key, value)
                }
                val otherId = scanCodeInfoMap.get("otherId")
                val codeType = scanCodeInfoMap.get("type")
                var productType = 0
                // Code type "2" maps to 100 and "3" to 200. Any other type warns and returns
                // before businessId or businessType change, so the previous values stay.
                if (codeType == "2") {
                    productType = 100
                } else if (codeType == "3") {
                    productType = 200
                } else {
                    toastWarn("加入会员失败,请联系客服")
                    return
                }
                // Without a user id the scan does nothing. The business fields are set before the
                // request so getAuth and userOpen see this scan's values.
                if (AppUtil.getUserId() != null) {
                    businessId = otherId.toString()
                    businessType = productType
                    // codeType cannot be null here because it equalled "2" or "3" above.
                    splashVm.scanMarketInfo(otherId.toString(), codeType!!.toInt())
                        .observe(this, object : ResponseObserver<ScanJoinVipBean>() {
                            override fun value(value: ScanJoinVipBean?) {
                                if (null != value) {
                                    scanJoinVipBean = value
                                    // Existing members go straight to getAuth. Others fetch the
                                    // membership agreement, which observeQunYi turns into the join
                                    // dialog.
                                    if (value.isMember) {//已经是会员，直接跳转
                                        getAuth(value.isMember, otherId.toString())
                                    } else {//准备申请会员
                                        HomeMallVM().membersAgreement(
                                            value.id.toString(),
                                            codeType!!.toInt()
                                        ).observe(this@MainActivity, observeQunYi)
                                    }
                                }
                            }

                        })
                }
            } catch (e: Exception) {

            }
        } else if (resultText.contains("otherId") && !resultText.contains("scanningMemberCode")) {
            // The id is everything after the first "otherId=". For example "...?otherId=7" yields
            // "7". The detail page opens only when "otherId=" is present and the stored token is
            // not "0".
            val split = resultText.split("otherId=")
            if (split.size > 1 && !AppUtil.getNewToken().equals("0")) {
                ARouter.getInstance()
                    .build("/vip/PointDetailedActivity")
                    .withString("otherId", split[1])
                    .withBoolean("isScanInto", true)
                    .navigation()
            }
        } else {
            // Any other text is shown as raw content in its own screen.
            val bundle = Bundle()
            bundle.putString("resultText", resultText)
            startActivity(bundle, ScanShowContentActivity::class.java)
        }
    }

    /**
     * Builds the join dialog from the agreement and scanJoinVipBean. Only its disable flag, member
     * flag, logo, id and name feed the MallInfo; the other fields are empty or zero. The scanned
     * "type" string goes along as well.
     */
    private val observeQunYi: ResponseObserver<XieYiBean> = object : ResponseObserver<XieYiBean>() {
        override fun value(value: XieYiBean?) {
            if (null != value) {
                OpenMemberDialog(
                    this@MainActivity,
                    this@MainActivity,
                    MallInfo(
                        "",
                        null,
                        null,
                        "",
                        scanJoinVipBean.disable,
                        null,
                        null,
                        "",
                        scanJoinVipBean.isMember,
                        0,
                        0.0,
                        0.0,
                        scanJoinVipBean.logo,
                        scanJoinVipBean.logo,
                        "",
                        scanJoinVipBean.id,
                        scanJoinVipBean.name,
                        0,
                        "",
                        null,
                        null,
                        false,
                        "",
                        "",
                        "",
                        null,
                        "",
                        ""
                    ),
                    value,
                    scanCodeInfoMap.get("type")
                ).show()
            }
        }

    }
    /**
     * Empty id and type -1 until a member code with type "2" or "3" is scanned by a user with an
     * id.
     */
    var businessId = ""
    var businessType = -1
    /**
     * Colour strings handed to the scanner configuration; colorText and colorLine are the same
     * green.
     */
    private val colorText = "#22CE6B"
    private val colorLine = "#22CE6B"
    private val colorBackground = "#22FF0000"//有色带透明背景色
    private val colorStatusBar = "#00000000" //全透明状态栏
    /**
     * Same green as colorText with an alpha byte of CC, filling the result point drawn on a
     * recognised code.
     */
    private val colorResultPoint = "#CC22CE6B"
    private val colorResultPointStroke = "#FFFFFFFF"
}
