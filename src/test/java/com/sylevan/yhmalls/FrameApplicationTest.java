package com.sylevan.yhmalls;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.sylevan.yhmalls.baselib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the manifest's application is created and its onCreate runs to the end. */
@RunWith(RobolectricTestRunner.class)
public class FrameApplicationTest {
    @Test
    public void manifestApplicationRunsOnCreateToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(FrameApplication.class, app.getClass());
        assertSame(app, BaseApplication.instance);
        // mainHandler is set after ARouter, Paper, MMKV, the toasts and the web cache are set up.
        assertNotNull(BaseApplication.mainHandler);
    }
}
