/*
 * Covers SMS-code login and WeChat login on LoginNewActivity, each test opening it with
 * NEXT_PAGE_KEY 5 and settling before reading its fragments. The WeChat tests choose which user
 * ShareSDK reports through the system property stub.sharesdk.user. A bound openid signs in at
 * once; an unknown one makes the login screen start ChangesUserActivity for result with request
 * code 996, and the test builds that activity itself from the captured intent and hands its result
 * back through receiveResult.
 */
package com.sylevan.yhmalls.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.common.login.LoginNewActivity;
import com.sylevan.yhmalls.common.login.MobileLoginFragment;
import com.sylevan.yhmalls.main.MainActivity;
import com.sylevan.yhmalls.module_mine.info.ChangesUserActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Signing in with an SMS code and through WeChat, up to the ShareSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginWaysTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @After
    public void noWeChatUser() {
        // System properties live for the whole JVM, so the WeChat user is cleared after every
        // test, passed or failed, before a later test can read it.
        System.clearProperty("stub.sharesdk.user");
    }

    /**
     * Settling lets the fragments added at start attach and get their views before requireView is
     * called on them.
     */
    private LoginNewActivity openLogin() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class,
                new Intent().putExtra("NEXT_PAGE_KEY", 5)).setup().get();
        StubBackend.settle();
        return login;
    }

    /**
     * get() throws if no MobileLoginFragment is attached, failing the test early; only the phone
     * is typed, and each test fills the rest.
     */
    private View mobileForm(LoginNewActivity login, String phone) {
        View form = login.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MobileLoginFragment).findFirst().get().requireView();
        ((EditText) form.findViewById(R.id.cet_mobile)).setText(phone);
        return form;
    }

    @Test
    public void phoneAndSmsCodeSignInAndOpenMain() {
        LoginNewActivity login = openLogin();
        View form = mobileForm(login, "13800000001");
        // A code is requested first; 246810 is the code every SMS step in these tests types.
        form.findViewById(R.id.tv_get_code).performClick();
        StubBackend.settle();
        assertEquals("验证码发送成功，请注意查收!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.cet_code)).setText("246810");
        ((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
        form.findViewById(R.id.tv_code_login).performClick();
        StubBackend.settle();
        assertEquals("林小满", AppUtil.getUserInfo().getNickName());
        assertFalse("0".equals(AppUtil.getNewToken()));
        // The next started activity is read from the application's shadow and must be
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void shortPhoneAsksForARightOneAndSendsNoCode() {
        LoginNewActivity login = openLogin();
        // Seven digits, four short of a full number, so the code request must be answered with the
        // correct-number toast.
        mobileForm(login, "1380000").findViewById(R.id.tv_get_code).performClick();
        StubBackend.settle();
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeLoginWithoutTheAgreementTickedStaysSignedOut() {
        LoginNewActivity login = openLogin();
        View form = mobileForm(login, "13800000001");
        ((EditText) form.findViewById(R.id.cet_code)).setText("246810");
        // cb_ok is left unticked, so the tap must end in the agreement toast with nobody signed
        // in.
        form.findViewById(R.id.tv_code_login).performClick();
        StubBackend.settle();
        assertEquals("请先勾选同意后再进行登录", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtil.isLogin());
    }

    @Test
    public void weChatUserWithABoundOpenidSignsInStraightAway() {
        // Set before openLogin so it is in place when the WeChat tap runs.
        System.setProperty("stub.sharesdk.user", "wx-openid-1001");
        LoginNewActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
        login.findViewById(R.id.tiv_wechat).performClick();
        StubBackend.settle();
        assertEquals("林小满", AppUtil.getUserInfo().getNickName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void newWeChatUserBindsAPhoneThenSignsIn() {
        System.setProperty("stub.sharesdk.user", "wx-openid-new");
        LoginNewActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
        login.findViewById(R.id.tiv_wechat).performClick();
        StubBackend.settle();
        // The bind screen is started for result on the login activity, so it is read from that
        // activity's shadow, not the application's.
        ShadowActivity.IntentForResult bind = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(996, bind.requestCode);
        ChangesUserActivity phone = Robolectric.buildActivity(ChangesUserActivity.class, bind.intent).setup().get();
        ((EditText) phone.findViewById(R.id.et_input_num)).setText("13800000002");
        phone.findViewById(R.id.ll_get_code).performClick();
        StubBackend.settle();
        ((EditText) phone.findViewById(R.id.et_input_code)).setText("246810");
        // No settle follows the tap; the phone screen must already be finishing right after it.
        phone.findViewById(R.id.bt_commit).performClick();
        assertTrue(phone.isFinishing());
        // The started intent lets the shadow match the pending request 996, then
        // ChangesUserActivity's result code and intent are delivered to the login screen.
        shadowOf(login).receiveResult(bind.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        StubBackend.settle();
        // A different nickname from the bound-openid test shows the sign-in went through the newly
        // bound account.
        assertEquals("周一禾", AppUtil.getUserInfo().getNickName());
        assertTrue(login.isFinishing());
    }
}
