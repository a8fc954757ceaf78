/*
 * Exercises ForgetPwdActivity from two entrances: the forgot link on the login screen's password
 * form, and the change-password row of UserSafeActivity, whose intent carries mPwd_Flag 2. The
 * shared submit helper fills the form and taps tv_pwd_update, so both flows run the same steps.
 * Whether a new password works is checked afterwards by signing in again through
 * StubBackend.signIn.
 */
package com.sylevan.yhmalls.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.common.login.LoginNewActivity;
import com.sylevan.yhmalls.common.login.PwdFragment;
import com.sylevan.yhmalls.common.update_pwd.ForgetPwdActivity;
import com.sylevan.yhmalls.module_mine.info.UserSafeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password and changing it while signed in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * In the reset flow first is the phone; in the change flow the same cet_mobile field takes the
     * old password. The SMS step runs only when tv_get_code is visible, so one helper serves both
     * modes.
     */
    private ForgetPwdActivity submit(Intent intent, String first, String password, String again) {
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.cet_mobile)).setText(first);
        if (screen.findViewById(R.id.tv_get_code).getVisibility() == android.view.View.VISIBLE) {
            screen.findViewById(R.id.tv_get_code).performClick();
            StubBackend.settle();
            ((EditText) screen.findViewById(R.id.et_code)).setText("246810");
        }
        ((EditText) screen.findViewById(R.id.cet_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.cet_re_pwd)).setText(again);
        screen.findViewById(R.id.tv_pwd_update).performClick();
        StubBackend.settle();
        // After settling, one more second of main-looper time runs anything the screen posted with
        // a delay, so isFinishing can be checked by the caller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    private Intent forgotFromLogin() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.showPwd();
        StubBackend.settle();
        login.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PwdFragment).findFirst().get().requireView()
                .findViewById(R.id.tv_forget_pwd).performClick();
        // The intent is only captured, not launched; submit builds ForgetPwdActivity from it.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        ForgetPwdActivity reset = submit(forgotFromLogin(), "13800000001", "new12345", "new12345");
        // showedToast looks at every toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("密码设置成功!"));
        assertTrue(reset.isFinishing());
        StubBackend.signIn("13800000001", "new12345");
        assertTrue(AppUtil.isLogin());
    }

    @Test
    public void shortNewPasswordIsRefused() {
        // Five characters, one under the minimum the toast names.
        submit(forgotFromLogin(), "13800000001", "new12", "new12");
        assertEquals("密码不能小于6位数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInUserChangesThePasswordAndTheOldOneStopsWorking() {
        StubBackend.signIn();
        UserSafeActivity safe = Robolectric.buildActivity(UserSafeActivity.class).setup().get();
        StubBackend.settle();
        safe.findViewById(R.id.ll_re_password).performClick();
        // ll_re_password starts the change screen through the application, so its intent comes
        // from the application's shadow.
        Intent change = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, change.getIntExtra("mPwd_Flag", -1));
        submit(change, "abc12345", "new12345", "new12345");
        assertTrue(ShadowToast.showedToast("密码设置成功!"));
        // The old password is tried first and must leave nobody signed in; trying the new one
        // first would leave isLogin true and make the later check meaningless.
        StubBackend.signIn("13800000001", "abc12345");
        assertFalse(AppUtil.isLogin());
        StubBackend.signIn("13800000001", "new12345");
        assertTrue(AppUtil.isLogin());
    }
}
