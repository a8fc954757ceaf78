/*
 * Covers the account screens that a signed-in user reaches from account and security. Each test
 * starts from the UserSafeActivity that the @Before step opens after signing in. It then follows
 * taps into change phone, settings or account cancellation and checks the session held in AppUtil.
 * The phone change ends refused and leaves the stored phone as it was. Logging out and cancelling
 * both end the session, and a cancelled account cannot sign in again.
 */
package com.sylevan.yhmalls.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.common.login.LoginNewActivity;
import com.sylevan.yhmalls.main.MainActivity;
import com.sylevan.yhmalls.module_mine.info.ChangesUserActivity;
import com.sylevan.yhmalls.module_mine.info.UserDelActivity;
import com.sylevan.yhmalls.module_mine.info.UserSafeActivity;
import com.sylevan.yhmalls.module_mine.setting.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screens of a signed-in user: change phone, log out, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    private UserSafeActivity safe;

    @Before
    public void openAccountAndSecurity() {
        StubBackend.signIn();
        safe = Robolectric.buildActivity(UserSafeActivity.class).setup().get();
        StubBackend.settle();
    }

    @Test
    public void changingTheBoundPhoneIsNotYetPossible() {
        assertEquals("修改手机号", ((TextView) safe.findViewById(R.id.tv_bind_num)).getText().toString());
        safe.findViewById(R.id.fl_bind_numb).performClick();
        ChangesUserActivity change = Robolectric.buildActivity(ChangesUserActivity.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.et_input_num)).setText("13900000009");
        change.findViewById(R.id.ll_get_code).performClick();
        StubBackend.settle();
        ((EditText) change.findViewById(R.id.et_input_code)).setText("246810");
        change.findViewById(R.id.bt_commit).performClick();
        assertEquals("暂时无法修改", ShadowToast.getTextOfLatestToast());
        // The refused change leaves the session's phone as the number the user signed in with.
        assertEquals("13800000001", AppUtil.getPhone());
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensLogin() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.exit_logined).performClick();
        assertFalse(AppUtil.isLogin());
        // Logging out both drops the signed-in flag and sets the stored token to "0".
        assertEquals("0", AppUtil.getNewToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("NEXT_PAGE_KEY", 0));
        // The settings screen finishes itself once it has started the login screen.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cancelledAccountCanNoLongerSignIn() {
        safe.findViewById(R.id.ll_del_user).performClick();
        UserDelActivity cancel = Robolectric.buildActivity(UserDelActivity.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        cancel.findViewById(R.id.bt_next).performClick();
        StubBackend.settle();
        // The first 下一步 tap comes before any cause is chosen and leaves the user signed in.
        assertTrue(AppUtil.isLogin());
        RecyclerView causes = cancel.findViewById(R.id.rv_cause);
        // getChildAt counts laid-out child views rather than adapter positions, so index 3 is the
        // fourth visible cause row.
        causes.getChildAt(3).performClick();
        cancel.findViewById(R.id.bt_next).performClick();
        StubBackend.settle();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtil.isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        StubBackend.signIn();
        // After cancellation, signing in again with the default credentials does not restore the
        // session.
        assertFalse(AppUtil.isLogin());
    }
}
