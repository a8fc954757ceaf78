/*
 * Runs the login screen: it switches one container between a mobile quick-login fragment and a
 * password fragment, and it drives WeChat and QQ login through ShareSDK. A third-party button
 * checks the agreement box and then authorizes the platform. onComplete copies the avatar,
 * nickname and openid into the activity's fields and asks LoginVM whether that openid is already
 * bound. A bound openid goes straight to thirdLogin. An unbound one opens a bind-phone screen with
 * request 996, and that screen's result feeds mobile and validCode into thirdLoginWithBoundPhone.
 * Both login calls share loginObserver, which stores the user and token, routes by nextPage and
 * closes the activity.
 */
package com.sylevan.yhmalls.common.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.launcher.ARouter
import com.sylevan.yhmalls.baselib.base.BaseActivity
import com.sylevan.yhmalls.baselib.base.BaseFragment
import com.sylevan.yhmalls.baselib.bean.ThirdLoginBean
import com.sylevan.yhmalls.baselib.bean.UserInfo
import com.sylevan.yhmalls.baselib.data.BaseResponse
import com.sylevan.yhmalls.baselib.data.http.livedata.NewResponseObserver
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver
import com.sylevan.yhmalls.baselib.util.AppUtil
import com.sylevan.yhmalls.baselib.util.ClickProxy
import com.sylevan.yhmalls.baselib.util.Logger
import com.sylevan.yhmalls.baselib.util.down.AppConfig
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast
import com.sylevan.yhmalls.common.R
import com.sylevan.yhmalls.common.bean.OpenIdBean
import com.sylevan.yhmalls.common.bean.SwitchBean
import com.sylevan.yhmalls.common.login.vm.LoginVM
import kotlinx.android.synthetic.main.common_activity_lg.*
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

/**
 * Registered with ARouter under this path so other screens can open it by route; callers may pass
 * an int extra under NEXT_PAGE_KEY to choose where to land after login.
 */
@Route(path = "/common/LoginNewActivity")
class LoginNewActivity : BaseActivity(),
    PlatformActionListener {
    private val NEXT_PAGE_KEY = "NEXT_PAGE_KEY"
    private val CURRNET_FRAGMENT_KEY = "CURRNET_FRAGMENT_KEY"
    /**
     * These two strings serve both as fragment tags in addFragment and as keys in the saved
     * bundle, so both uses must keep the same value.
     */
    private val LOGIN_MOBILE_KEY = "LOGIN_MOBILE_KEY"
    private val LOGIN_PWD_KEY = "LOGIN_PWD_KEY"
    /**
     * Chooses which fragment initView shows first; it is restored from the saved bundle when the
     * activity is recreated.
     */
    private var currentIndex = 1 //0:密码登陆，1：手机快速登陆

    val loginVM = LoginVM()

    /**
     * Both are assigned in initFragments, which initView calls before any show or hide, so nothing
     * may touch them before initView runs.
     */
    private lateinit var mobileLoginFragment: MobileLoginFragment
    private lateinit var pwdFragment: PwdFragment
    /**
     * Read by nextPage() after a successful login; a value with no branch there only gets the
     * finish in loginObserver.
     */
    var nextPage = 0  //0：首页，1：我的，2：我的收藏，3：待支付，4：待配送，5：待评价
    private var loginType = 1 // 默认手机登录 3 QQ 2 微信

    var headerImage: String? = null // 头像
    var nickname: String? = null // 第三方昵称
    /**
     * Stays empty until onComplete fills it; it is sent in both the bind check and the login
     * request.
     */
    var openid: String = ""  // 第三方openid
    var regType: String? = null // 类型 1:微信，2：qq 3:手机
    var id //用户id
            : String? = null
    /**
     * Filled only by onActivityResult from the bind-phone screen and consumed by
     * thirdLoginWithBoundPhone.
     */
    var mobile: String = "" //手机号
    var validCode: String = "" //验证码

    override fun contentViewId(): Int {
        return R.layout.common_activity_lg
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        intent?.let {
            // A missing extra gives 0, which means the activity just finishes after login.
            nextPage = it.getIntExtra(NEXT_PAGE_KEY, 0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        tv_title.text = "用户登录"
        initFragments(savedInstanceState)
        // Only the value 1 gives the mobile fragment; any other restored value shows the password
        // fragment.
        if (currentIndex == 1) {
            showMobile()
        } else {
            showPwd()
        }
        AppUtil.logout()
        // ClickProxy wraps this activity, so these clicks arrive in onClickEvent, keyed by view
        // id.
        tiv_wechat.setOnClickListener(ClickProxy(this))
        tiv_qq.setOnClickListener(ClickProxy(this))
        header_left.setOnClickListener(ClickProxy(this))
        tv_user_xy.setOnClickListener(ClickProxy(this))
        tv_user_zc.setOnClickListener(ClickProxy(this))

    }

    override fun loadData() {
        // When switchFlag is 0 both third-party buttons are shown, and any other value hides them;
        // a null value or an error leaves the layout's own visibility.
        loginVM.isShowTLogin("1").observe(this, object : ResponseObserver<SwitchBean>() {
            override fun value(value: SwitchBean?) {
                if (null != value) {
                    if (value.switchFlag == 0) {
                        tiv_wechat.visibility = View.VISIBLE
                        tiv_qq.visibility = View.VISIBLE
                    } else {
                        tiv_wechat.visibility = View.GONE
                        tiv_qq.visibility = View.GONE
                    }
                }
            }

            override fun handleError(code: String, msg: String) {

            }

        })

    }

    override fun onClickEvent(view: View) {
        super.onClickEvent(view)
        when (view.id) {
            R.id.tiv_wechat -> {
                // Third-party login is blocked until the agreement checkbox is ticked; the QQ
                // branch repeats this check.
                if (!cb_ok.isChecked) {
                    toastWarn("请先勾选同意后再进行登录")
                    return
                }
                AppUtil.logout()
                loginByWeixin()
            }
            R.id.tiv_qq -> {
                if (!cb_ok.isChecked) {
                    toastWarn("请先勾选同意后再进行登录")
                    return
                }
                AppUtil.logout()
                loginByQQ()
            }
            R.id.header_left -> {
                // Back opens the main screen at index 1 and stores the back-home flag before
                // closing, rather than just popping this screen.
                startMainActivity(1)
                AppUtil.saveBackHome(true)
                finish()
            }
            R.id.tv_user_xy -> {
                // Both text links open the shared web activity with a fixed page address passed
                // under WEB_URL.
                ARouter.getInstance()
                    .build("/common/BaseWebActivity")
                    .withString("WEB_URL", "http://outer.shop.example/user.html")
                    .navigation()
            }
            R.id.tv_user_zc -> {
                ARouter.getInstance()
                    .build("/common/BaseWebActivity")
                    .withString("WEB_URL", "http://outer.shop.example/maprivacy_az.html")
                    .navigation()
            }
        }
    }

    /**
     * 微信授权
     */
    private fun loginByWeixin() {
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        wechat.setPlatformActionListener(this)
        wechat.SSOSetting(false)
        // Stops before authorization when the platform's client app is not installed.
        if (!wechat.isClientValid) {
            toastError("微信未安装,请先安装微信")
            return
        }
        // Only the WeChat path records this flag.
        AppConfig.saveWeChatLogin(true)
        authorize(wechat)
    }

    /**
     * QQ授权
     */
    private fun loginByQQ() {
        val qq = ShareSDK.getPlatform(QQ.NAME)
        qq.setPlatformActionListener(this)
        qq.SSOSetting(false)
        if (!qq.isClientValid) {
            toastError("QQ未安装,请先安装QQ")
            return
        }
        authorize(qq)
    }

    private fun authorize(platform: Platform?) {
        if (platform == null) {
            return
        }
        // Clears any existing authorization so that showUser goes through a new authorization and
        // delivers fresh user data to onComplete.
        if (platform.isAuthValid()) { //如果授权就删除授权资料
            platform.removeAccount(true)
        }
        //執行登錄，登錄後在回調裏面獲取用戶資料
        platform.showUser(null)
    }

    override fun onComplete(
        platform: Platform?,
        i: Int,
        hashMap: HashMap<String, Any>?
    ) {
        Logger.e("TAG", """${platform?.name}三方登录授权完成:""")
        platform ?: return
        when(platform?.name) {
                Wechat.NAME -> {
                    //微信登录
                    loginType = 2
                    // WeChat data comes from the returned map under headimgurl, nickname and
                    // openid; QQ uses figureurl_2 and nickname from the map, but takes its openid
                    // from the platform db userId.
                    headerImage = hashMap?.get("headimgurl") as String
                    try {
                        headerImage = URLEncoder.encode(headerImage, "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    nickname = hashMap?.get("nickname") as String
                    openid = hashMap?.get("openid") as String
                    regType = "1"
                }
                QQ.NAME -> {
                    //QQ登录
                    loginType = 3
                    headerImage = hashMap?.get("figureurl_2") as String
                    try {
                        headerImage = URLEncoder.encode(headerImage, "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                    nickname = hashMap?.get("nickname") as String
                    openid = platform?.db!!.userId
                    regType = "2"
                }
            }
            // LiveData observe must run on the main thread, so the bind check is posted with
            // runOnUiThread instead of being called directly from the SDK callback.
            runOnUiThread {
                // A true result means the openid is already bound and login proceeds; false opens
                // the bind screen with request code 996; a null value does nothing.
                loginVM.userInfoVerifyThird(OpenIdBean(openid)).observe(this, object : ResponseObserver<Any>() {
                    override fun value(value: Any?) {
                        value?.let {
                            //true已经绑定，false未绑定
                            if (it as Boolean) {
                                //直接走第三方登录接口
                                thirdLogin()
                            } else {
                                //跳转绑定手机号页面
                                ARouter.getInstance()
                                    .build("/mine/ChangesUserActivity")
                                    .withString("title", "绑定手机号")
                                    .withString("open_id", openid)
                                    .navigation(this@LoginNewActivity, 996)
                            }
                        }
                    }
                })
            }
    }

    /**
     * 第三方登录
     */
    fun thirdLogin() {
        // Sends an empty mobile, a 0 and an empty validCode, and turns null avatar, nickname or
        // regType into empty strings; the result goes to the shared loginObserver.
        runOnUiThread {
            loginVM.thirdLogin(
                ThirdLoginBean(
                    "",
                    headerImage ?: "",
                    "",
                    nickname ?: "",
                    openid,
                    regType ?: "",
                    0,
                    "")
            ).observe(this, loginObserver)
        }
    }

    /**
     * 第三方登录(第三方一次性账号手机登录后 调用新方法)
     */
    private fun thirdLoginWithBoundPhone() {
        runOnUiThread {
            // Same request as thirdLogin, except that mobile and validCode from the bind-phone
            // result fill the third and last fields.
            loginVM.thirdLogin(
                ThirdLoginBean(
                    "",
                    headerImage ?: "",
                    mobile,
                    nickname ?: "",
                    openid,
                    regType ?: "",
                    0,
                    validCode)
            ).observe(this, loginObserver)
        }
    }

    override fun onError(
        platform: Platform?,
        i: Int,
        throwable: Throwable?
    ) {
        // Falls back to a fixed message when the throwable or its message is null.
        val message = throwable?.message ?: "三方登录失败"
        toastError(message)
    }

    override fun onCancel(platform: Platform?, i: Int) {
        // A cancelled authorization is only logged; the user stays on this screen.
        Logger.i("TAG", """${platform?.name}三方登录取消""")
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        // On recreation each fragment is recovered by its key or made new if missing; addFragment
        // then skips any fragment already attached under its tag.
        if (savedInstanceState != null) {
            this.currentIndex = savedInstanceState.getInt(CURRNET_FRAGMENT_KEY)
            this.mobileLoginFragment =
                supportFragmentManager.getFragment(savedInstanceState, LOGIN_MOBILE_KEY) as MobileLoginFragment?
                    ?: MobileLoginFragment()
            this.pwdFragment =
                supportFragmentManager.getFragment(savedInstanceState, LOGIN_PWD_KEY) as PwdFragment?
                    ?: PwdFragment()
            addFragment(mobileLoginFragment, LOGIN_MOBILE_KEY)
            addFragment(pwdFragment, LOGIN_PWD_KEY)
        } else {
            this.mobileLoginFragment = MobileLoginFragment()
            this.pwdFragment = PwdFragment()
            // A fresh start always begins in mobile quick-login mode.
            currentIndex = 1
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CURRNET_FRAGMENT_KEY, currentIndex)
        //保存fagment
        if (mobileLoginFragment.isAdded && supportFragmentManager.findFragmentByTag(LOGIN_MOBILE_KEY) != null) {
            supportFragmentManager.putFragment(outState, LOGIN_MOBILE_KEY, mobileLoginFragment)
        }

        if (pwdFragment.isAdded && supportFragmentManager.findFragmentByTag(LOGIN_PWD_KEY) != null) {
            supportFragmentManager.putFragment(outState, LOGIN_PWD_KEY, pwdFragment)
        }
    }

    /**
     * Hides both fragments, attaches this one if needed, then shows it; each step commits its own
     * transaction, in that order, so only this fragment is left visible.
     */
    fun showMobile() {
        hideFragment()
        addFragment(mobileLoginFragment, LOGIN_MOBILE_KEY)
        showFragment(mobileLoginFragment)
        tv_title.setText("用户登录")
    }

    fun showPwd() {
        hideFragment()
        addFragment(pwdFragment, LOGIN_PWD_KEY)
        showFragment(pwdFragment)
        tv_title.setText("密码登录")
    }

    private fun addFragment(fragment: BaseFragment, tag: String) {
        // Checks both isAdded and the tag so the same fragment is never added twice, including
        // after restoration, when the manager already holds it.
        if (!fragment.isAdded && supportFragmentManager.findFragmentByTag(tag) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.executePendingTransactions()
            transaction.add(R.id.flyout_content, fragment, tag)
            // commitAllowingStateLoss does not throw if state was already saved, but the change
            // may be lost if the activity is later recreated.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun showFragment(fragment: BaseFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
    }

    private fun hideFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // Only fragments not already hidden are put into the hide transaction.
        if (!mobileLoginFragment.isHidden) {
            transaction.hide(mobileLoginFragment)
        }
        if (!pwdFragment.isHidden) {
            transaction.hide(pwdFragment)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shared by both third-party login paths; a response with null data does nothing, otherwise it
     * saves the user and the access_token, runs nextPage routing and finishes.
     */
    val loginObserver: NewResponseObserver<UserInfo> =
        object : NewResponseObserver<UserInfo>() {
            override fun value(value: BaseResponse<UserInfo>) {
                val data = value.data ?: return
                AppUtil.saveUserInfo(data)
                AppUtil.saveNewToken(data.access_token)
                nextPage()
                finish()
            }

            override fun netError(msg: String) {
                toastError(msg)
            }

            override fun onError(msg: String?) {
                BoxLifeToast.info(msg)
            }
        }

    /**
     * Any value, null included, shows the success toast; server errors append the code, so message
     * "busy" with code "500" shows "busy(500)".
     */
    val codeObserver: ResponseObserver<String> =
        object : ResponseObserver<String>() {
            override fun value(value: String?) {
                toastSuccess("验证码发送成功，请注意查收!")
            }

            override fun netError(msg: String) {
                toastError(msg)
            }

            override fun handleError(code: String, msg: String) {
                toastError("$msg($code)")
            }
        }

    private fun nextPage() {
        // For example, nextPage 4 opens the main screen at index 1, and loginObserver then
        // finishes this activity; 0 only finishes, which returns to the screen beneath.
        when (nextPage) {
            0 -> {
                finish() //打到首页
            }
            1 -> {
                startMainActivity(1)
            }
            4 -> {
                startMainActivity(1) //打到我的
            }
            5 -> {
                startMainActivity(1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 996 matches the request code used when opening the bind-phone screen; both extras must
        // be non-empty, otherwise a warning is shown and no login is sent.
        if (requestCode == 996) {
            mobile = data?.extras?.getString("mobile", "") ?: ""
            validCode = data?.extras?.getString("validCode", "") ?: ""
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(validCode)) {
                thirdLoginWithBoundPhone()
            } else {
                toastWarn("未绑定手机号码")
            }
        }
    }

    override fun isHoldStatusBar(): Boolean {
        return true
    }

}
