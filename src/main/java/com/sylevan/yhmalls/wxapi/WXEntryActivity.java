/*
 * Handles WeChat SDK callbacks delivered to this activity: onCreate and onNewIntent hand the
 * intent to the API, which calls back into onResp. An OK response while the WeChat-login flag is
 * set starts a chain that exchanges the auth code for a token, fetches the user profile, then asks
 * userInfoVerifyThird whether the openid has a phone bound. A bound openid logs in directly;
 * otherwise a phone-binding screen opens with request code 996, and its result feeds a second
 * login call. Both login paths share one observer that saves the user and token, opens the main
 * page and finishes. Mini-program launch responses are logged, shown on the button and forwarded
 * to the pay plugin's listener.
 */
package com.sylevan.yhmalls.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.sylevan.yhmalls.R;
import com.sylevan.yhmalls.baselib.bean.ThirdLoginBean;
import com.sylevan.yhmalls.baselib.bean.UserInfo;
import com.sylevan.yhmalls.baselib.bean.WeChatUserInfo;
import com.sylevan.yhmalls.baselib.data.http.livedata.ResponseObserver;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.baselib.util.down.AppConfig;
import com.sylevan.yhmalls.baselib.util.toast.BoxLifeToast;
import com.sylevan.yhmalls.common.bean.OpenIdBean;
import com.sylevan.yhmalls.common.login.vm.LoginVM;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = "debug";

    private IWXAPI api;

    private Button button;

    /**
     * All network calls go through this instance and are observed with this activity as lifecycle
     * owner, so their callbacks only arrive while it is active.
     */
    private LoginVM loginVM = new LoginVM();

    /**
     * Filled only from the binding screen's result in onActivityResult and read only by
     * thirdLoginWithBoundPhone.
     */
    private String mobile = "";
    private String validCode = "";

    /**
     * Set by the profile callback just before checkPhoneBound runs; both login methods read it and
     * assume that step has completed.
     */
    private WeChatUserInfo weChatUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "WXEntryActivity --- onCreate");

        setContentView(R.layout.activity_wxpay_entry);

        button = (Button)findViewById(R.id.button);
        // The button only closes the activity; for mini-program responses its text is replaced
        // with the response details.
        button .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The app ID comes from the pay plugin; handleIntent parses the launching intent and
        // dispatches it to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, UnifyPayPlugin.getInstance(this).getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d(TAG, "WXEntryActivity --- onNewIntent");

        // Without setIntent, getIntent would still return the first intent and the old response
        // would be handled again.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "WXEntryActivity --- onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        // Error codes other than these three match no case, so the activity is not finished here
        // and only the type check below may still act.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The flag separates login-started authorisation from other OK responses; it is
                // cleared before the request so that a later OK response simply finishes.
                if(!AppConfig.getWeChatLogin()){
                    finish();
                    break;
                }else {
                    AppConfig.saveWeChatLogin(false);
                    // This cast assumes every OK response arriving while the login flag is set is
                    // a SendAuth.Resp.
                    String code = ((SendAuth.Resp) resp).code;
                    // The first call trades the code for an access token and openid; the second
                    // uses both to fetch the profile. A null result at either step stops the chain
                    // silently without finishing.
                    loginVM.getWeChatAauth2("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                            .observe(this, new ResponseObserver<WeChatUserInfo>() {
                                @Override
                                public void valueWeChat(WeChatUserInfo weChatUserInfo) {
                                    if (weChatUserInfo != null) {
                                        loginVM.getWeChatUserInfo(weChatUserInfo.getAccess_token(),
                                                weChatUserInfo.getOpenid())
                                                .observe(WXEntryActivity.this, new ResponseObserver<WeChatUserInfo>() {
                                                    @Override
                                                    public void valueWeChat(WeChatUserInfo weChatUserInfo) {
                                                        if (weChatUserInfo != null) {
                                                            weChatUser = weChatUserInfo;
                                                            // Stored before the check because the login methods
                                                            // reached from checkPhoneBound read it.
                                                            checkPhoneBound(weChatUserInfo.getOpenid());
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                BoxLifeToast.error("用户取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                BoxLifeToast.error("用户拒绝");
                finish();
                break;
        }

        Log.d(TAG, "WXEntryActivity --- onResp");

        // 19: response to launching a WeChat mini program
        if (resp.getType() == 19) {

            // This check runs after the switch regardless of its outcome, so an OK mini-program
            // response without the login flag is both finished and still forwarded below.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;

            String extMsg = launchMiniProResp.extMsg;

            Log.d(TAG, "onResp   ---   "+extMsg);

            String plainText = "onResp   ---   errStr：" + resp.errStr + " --- errCode： " + resp.errCode
                    + " --- transaction： " + resp.transaction
                    + " --- openId：" + resp.openId
                    + " --- extMsg：" + launchMiniProResp.extMsg;

            Log.d(TAG, plainText);

            button.setText(plainText);

            // Hands the raw response to the pay plugin so its own listener can process the
            // mini-program result.
            UnifyPayPlugin.getInstance(this).getWXListener().onResponse(this, resp);
        }
    }

    /**
     * The result is cast to Boolean: true logs in at once, false opens the binding screen for a
     * result under request code 996, and null does nothing and leaves the activity open.
     */
    private void checkPhoneBound(String openid) {
        loginVM.userInfoVerifyThird(new OpenIdBean(openid))
                .observe(this, new ResponseObserver<Object>() {
                    @Override
                    public void value(Object o) {
                        if (o != null) {
                            if ((Boolean) o) {
                                thirdLogin();
                            } else {
                                ARouter.getInstance()
                                        .build("/mine/ChangesUserActivity")
                                        .withString("title", "绑定手机号")
                                        .withString("open_id", openid)
                                        .navigation(WXEntryActivity.this, 996);
                            }
                        }
                    }
                });
    }

    private UserInfo userInfo;
    /**
     * Shared by both login paths; navigation to the main page with PAGE_KEY 1 and finish happen
     * even when the result is null, in which case only the saving is skipped.
     */
    private ResponseObserver loginObserver = new ResponseObserver<UserInfo>() {
        @Override
        public void value(UserInfo loggedInUser) {
            userInfo = loggedInUser;
            if (userInfo != null) {
                AppUtil.saveUserInfo(userInfo);
                AppUtil.saveNewToken(loggedInUser.getAccess_token());
            }
            ARouter.getInstance().build("/main/MainActivity")
                    .withInt("PAGE_KEY", 1).navigation();
            finish();
        }
    };

    private void thirdLogin() {
        // Logs in with the WeChat profile and empty phone and verification code, used when the
        // openid already has a phone bound.
        loginVM.thirdLogin(new ThirdLoginBean("", weChatUser.getHeadimgurl(), "",
                weChatUser.getNickname(), weChatUser.getOpenid(), "1", 0, ""))
                .observe(this, loginObserver);
    }

    private void thirdLoginWithBoundPhone() {
        // Same request as thirdLogin but carrying the phone number and code returned by the
        // binding screen.
        loginVM.thirdLogin(new ThirdLoginBean("", weChatUser.getHeadimgurl(), mobile,
                weChatUser.getNickname(), weChatUser.getOpenid(), "1", 0, validCode))
                .observe(this, loginObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 996 matches the request code used in checkPhoneBound; a missing result, or an empty
        // phone or code, ends the flow with finish instead of logging in.
        if (requestCode == 996) {
            if (data != null && data.getExtras() != null) {
                mobile = data.getExtras().getString("mobile", "");
                validCode = data.getExtras().getString("validCode", "");

                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(validCode)) {
                    BoxLifeToast.warn("未绑定手机号码");
                    finish();
                } else {
                    thirdLoginWithBoundPhone();
                }
            } else {
                finish();
            }
        }
    }
}
