/*
 * Starts WebActivity and MsgDetailActivity straight from intents and checks what each does with
 * its extras. A WEB_URL is loaded as given, a missing one ends in a toast and a finishing
 * activity, and a mall notice list with baseType 2 and otherId 101 must end in the
 * MultiStateView's CONTENT state.
 */
package com.sylevan.yhmalls.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;


import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.widget.MultiStateView;
import com.sylevan.yhmalls.common.msg.detail.MsgDetailActivity;
import com.sylevan.yhmalls.common.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Screens of common/ that nothing starts, each started directly. */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedCommonTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void webPageLoadsItsUrl() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("WEB_URL", "http://127.0.0.1/help")).setup().get();
        // getLastLoadedUrl reports the URL handed to the WebView, so the address need not answer.
        assertEquals("http://127.0.0.1/help",
                shadowOf((WebView) web.findViewById(R.id.box_webview)).getLastLoadedUrl());
    }

    @Test
    public void webPageWithoutUrlCloses() {
        // With no extras the refusal already happens during setup, so no settling is needed before
        // checking the toast and finish.
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals("路径参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    @Test
    public void mallNoticesAreListed() {
        Intent intent = new Intent().putExtra("baseType", 2).putExtra("title", "青禾汇购物中心").putExtra("otherId", "101");
        MsgDetailActivity notices = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
        // Settling lets the notice request answer before the view state is read.
        StubBackend.settle();
        assertEquals(MultiStateView.ViewState.CONTENT, ((MultiStateView) notices.findViewById(R.id.state_view)).getViewState());
    }
}
