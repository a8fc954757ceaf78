/*
 * Reaches RegisterActivity as a user does, from the tv_register link on the login screen's
 * MobileLoginFragment, and fills phone, SMS code and both passwords in openRegister. Each test
 * then differs only in whether cb_ok is ticked and in its inputs: a fresh number, the number other
 * tests sign in with, or mismatched passwords. Success is judged by the stored phone and a later
 * password sign-in; refusals by the latest toast with no one signed in.
 */
package com.sylevan.yhmalls.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import java.time.Duration;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.common.login.LoginNewActivity;
import com.sylevan.yhmalls.common.login.MobileLoginFragment;
import com.sylevan.yhmalls.common.register.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering a new account from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * Leaves cb_ok unticked and does not submit, so each caller decides both; the code is typed
     * only after tv_get_code has been tapped and settled.
     */
    private RegisterActivity openRegister(String phone, String password, String again) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        StubBackend.settle();
        login.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MobileLoginFragment).findFirst().get().requireView()
                .findViewById(R.id.tv_register).performClick();
        // The login screen only records the start, so RegisterActivity is built from that intent
        // by hand.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.cet_mobile)).setText(phone);
        register.findViewById(R.id.tv_get_code).performClick();
        StubBackend.settle();
        ((EditText) register.findViewById(R.id.et_code)).setText("246810");
        ((EditText) register.findViewById(R.id.cet_pwd)).setText(password);
        ((EditText) register.findViewById(R.id.cet_re_pwd)).setText(again);
        return register;
    }

    @Test
    public void newPhoneRegistersAndThenSignsInWithItsPassword() {
        RegisterActivity register = openRegister("13900000009", "new12345", "new12345");
        ((CheckBox) register.findViewById(R.id.cb_ok)).setChecked(true);
        register.findViewById(R.id.tv_rigister).performClick();
        StubBackend.settle();
        assertTrue(ShadowToast.showedToast("账号注册成功!"));
        // A second of looper time runs work posted with a delay after the success toast, before
        // the phone and isFinishing are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Registering alone must store the phone; the sign-in below then proves the new password
        // is accepted for that number.
        assertEquals("13900000009", AppUtil.getPhone());
        assertTrue(register.isFinishing());
        StubBackend.signIn("13900000009", "new12345");
        assertEquals("13900000009", AppUtil.getPhone());
    }

    /** Registers with the agreement ticked, expecting a refusal: no one is signed in; the refusal's word. */
    private String refusal(String phone, String pwd, String confirm) {
        RegisterActivity register = openRegister(phone, pwd, confirm);
        ((CheckBox) register.findViewById(R.id.cb_ok)).setChecked(true);
        register.findViewById(R.id.tv_rigister).performClick();
        StubBackend.settle();
        assertFalse(AppUtil.isLogin());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void takenPhoneIsRefusedWithTheServersWord() {
        // 13800000001 is the number the other tests sign in with, so it is already registered.
        assertEquals("该手机号已注册", refusal("13800000001", "new12345", "new12345"));
    }

    @Test
    public void differentPasswordsAreRefused() {
        // Same lengths, different digits, so only the mismatch check can refuse.
        assertEquals("两次输入密码不一致", refusal("13900000009", "new12345", "new54321"));
    }

    @Test
    public void unregisteredWithoutTheAgreementTicked() {
        RegisterActivity register = openRegister("13900000009", "new12345", "new12345");
        // Same inputs as the success test, but cb_ok is never ticked.
        register.findViewById(R.id.tv_rigister).performClick();
        StubBackend.settle();
        assertEquals("请先勾选同意后再进行注册", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtil.isLogin());
    }
}
