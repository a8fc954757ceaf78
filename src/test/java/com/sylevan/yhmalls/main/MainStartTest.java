/*
 * Three Robolectric tests drive the app's start screens against the StubBackend rule: the splash
 * for a user who has accepted privacy, the location permission dialog on MainActivity, and
 * GuideActivity and MainActivity rebuilt by recreate(). Each test builds activities with
 * Robolectric and calls StubBackend.settle() after any step whose results it reads next. It then
 * asserts on views, started intents and stored preferences. The location fix comes from
 * stub.location.* system properties, which the second test sets and the @After method removes.
 */
package com.sylevan.yhmalls.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.tools.SPUtils;
import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.main.guide.GuideActivity;
import com.sylevan.yhmalls.main.splash.SplashActivity;
import com.sylevan.yhmalls.module_home.business.HomeFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A returning user's splash, the location grant on the first MainActivity, and the guide and that dialog rebuilt after a rotation. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * System properties are JVM-wide, so lat, lng and city would otherwise stay set for every
     * later test in the same run. System.clearProperty on a key that was never set just returns
     * null, so tests that set nothing can share this method.
     */
    @After
    public void noFix() {
        for (String key : new String[] {"lat", "lng", "city"}) System.clearProperty("stub.location." + key);
    }

    @Test
    public void splashShowsTheAdAndSkippingItOpensMainAtOnce() {
        // Saved before setup(), which runs onCreate through onResume, so the stored value is
        // already in place while the splash starts.
        AppUtil.savePrivacyAccepted(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StubBackend.settle();
        TextView skip = splash.findViewById(R.id.tv_skip);
        // Requires a BitmapDrawable after settle, not just any drawable on the ImageView.
        assertTrue(((ImageView) splash.findViewById(R.id.sdv)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // The splash both starts MainActivity and finishes itself from the one skip click. The
        // next two asserts check each of these.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantingLocationOnFirstMainFillsTheHomeTab() {
        // These three properties are the location fix for this test only; the @After method
        // removes them again.
        System.setProperty("stub.location.lat", "30.27");
        System.setProperty("stub.location.lng", "120.15");
        System.setProperty("stub.location.city", "杭州市");
        // Granted on the shadow application so that permission checks the app makes under
        // Robolectric report both as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.settle();
        // Found by the tag "get_location_permission"; if the tag changes, ask is null and the next
        // line throws a NullPointerException.
        DialogFragment ask = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("get_location_permission");
        ask.getDialog().findViewById(R.id.bt_ok_permission).performClick();
        StubBackend.settle();
        assertTrue(SPUtils.getInstance().getBoolean("isLocationGranted"));
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get().requireView();
        assertEquals("离您最近: 青禾汇购物中心", ((TextView) home.findViewById(R.id.tv_near_title)).getText().toString());
        assertEquals("24℃多云", ((TextView) home.findViewById(R.id.tv_weather)).getText().toString());
        // The city here is the one set in stub.location.city above, so it shows the fix reached
        // the shared location on BaseApplication.
        assertEquals("杭州市", BaseApplication.getBoxLocation().getCity());
    }

    @Test
    public void guidePagesAndTheLocationDialogAreRebuiltAfterARotation() {
        // The ActivityController is kept, not only the activity, because recreate() is called on
        // it to destroy and rebuild the activity the way a configuration change does.
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        StubBackend.settle();
        guide.recreate();
        StubBackend.settle();
        assertNotNull(((ImageView) guide.get().findViewById(R.id.il_bg)).getDrawable());
        // Stored as false before MainActivity is built, so the location dialog is expected to be
        // among the fragments after recreate().
        SPUtils.getInstance().put("isLocationGranted", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle();
        main.recreate();
        StubBackend.settle();
        // After recreate() the dialog is looked up by its type among the restored fragments, so
        // the check does not depend on its tag.
        DialogFragment ask = (DialogFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof GetLocationPersmissionDialog).findFirst().get();
        ask.getDialog().findViewById(R.id.bt_ok_permission).performClick();
        assertTrue(AppUtil.isGetLocationPermission());
    }
}
