package com.sylevan.yhmalls.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.common.login.LoginNewActivity;
import com.sylevan.yhmalls.common.login.PwdFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in with phone and password on the login screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    private LoginNewActivity signIn(String phone, String password) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.showPwd();
        StubBackend.settle();
        View form = login.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PwdFragment).findFirst().get().requireView();
        ((EditText) form.findViewById(R.id.cet_mobile)).setText(phone);
        ((EditText) form.findViewById(R.id.cet_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
        form.findViewById(R.id.tv_pwd_login).performClick();
        StubBackend.settle();
        return login;
    }

    @Test
    public void rightPasswordSignsInAndKeepsTheToken() {
        LoginNewActivity login = signIn("13800000001", "abc12345");
        assertTrue(AppUtil.isLogin());
        assertFalse("0".equals(AppUtil.getNewToken()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        LoginNewActivity login = signIn("13800000001", "wrong-password");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtil.isLogin());
        assertFalse(login.isFinishing());
    }
}
