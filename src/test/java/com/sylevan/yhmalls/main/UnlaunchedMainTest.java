/*
 * SearchWebActivity is built directly with Robolectric, its loaded URL is read back through the
 * shadow WebView, and the back button is then checked to finish the activity. No settle call comes
 * before the URL check, so the load has to happen within setup().
 */
package com.sylevan.yhmalls.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.sylevan.yhmalls.StubBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 search page with its JS bridge: no class registers or starts it, so it is started here. */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedMainTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void searchPageLoadsAndItsBackButtonCloses() {
        SearchWebActivity page = Robolectric.buildActivity(SearchWebActivity.class).setup().get();
        assertEquals("http://h5.mall.example/#/", shadowOf((WebView) page.findViewById(R.id.web_code)).getLastLoadedUrl());
        page.findViewById(R.id.ib_imageview_back).performClick();
        assertTrue(page.isFinishing());
    }
}
