/*
 * Drives the password form through StubBackend.signIn, which returns the LoginNewActivity already
 * settled, and judges the outcome by AppUtil's sign-in state and whether the screen is closing.
 */
package com.sylevan.yhmalls.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.common.login.LoginNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in with phone and password on the login screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void rightPasswordSignsInAndKeepsTheToken() {
        LoginNewActivity login = StubBackend.signIn("13800000001", "abc12345");
        assertTrue(AppUtil.isLogin());
        // The token must differ from "0", not merely exist.
        assertFalse("0".equals(AppUtil.getNewToken()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        LoginNewActivity login = StubBackend.signIn("13800000001", "wrong-password");
        // A bad password must leave the login screen open for another try and nobody signed in.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtil.isLogin());
        assertFalse(login.isFinishing());
    }
}
