/*
 * The first test sets the installed versionName to 2.9.3 and checks that the Home tab shows the
 * update dialog offering V2.9.4. It also checks that the same dialog is rebuilt after recreate().
 * The second test calls AppUtil.compareTo directly with three version strings. Storage permission
 * and the stored location flag are set before MainActivity is built, so both are in place while it
 * starts.
 */
package com.sylevan.yhmalls.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.util.AppUtil;
import com.sylevan.yhmalls.baselib.widget.UpDataAppDialog;
import com.sylevan.yhmalls.main.MainActivity;
import com.sylevan.yhmalls.module_home.business.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The update prompt on the Home tab and the version rule it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void olderInstalledVersionIsOfferedTheServersOne() {
        Application app = RuntimeEnvironment.getApplication();
        // The version is written into Robolectric's package info before MainActivity is built, so
        // any read of versionName during setup sees 2.9.3.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.9.3";
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppUtil.saveGetLocationPermission(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.settle();
        Fragment home = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get();
        // The dialog lives in HomeFragment's child fragment manager, not the activity's, so it is
        // looked up there by the tag "app_down_load_dialog".
        DialogFragment update = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("app_down_load_dialog");
        assertTrue(update.getDialog().isShowing());
        assertEquals("V2.9.4", ((TextView) update.getDialog().findViewById(R.id.tv_vs)).getText().toString());
        // A rotation rebuilds the prompt with its version.
        main.recreate();
        StubBackend.settle();
        Fragment rebuiltHome = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get();
        // After recreate() the rebuilt dialog is found by its type, UpDataAppDialog, in the new
        // HomeFragment's child fragments.
        DialogFragment rebuilt = (DialogFragment) rebuiltHome.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof UpDataAppDialog).findFirst().get();
        assertEquals("V2.9.4", ((TextView) rebuilt.getDialog().findViewById(R.id.tv_vs)).getText().toString());
    }

    @Test
    public void versionsCompareByNumberAgainstTheInstalledOne() {
        Application app = RuntimeEnvironment.getApplication();
        // 2.10.0 gives true while 2.9.4 and 2.8.9 give false, so the parts are compared as
        // numbers. By string order, "2.10.0" would sort below "2.9.4".
        assertTrue(AppUtil.compareTo(app, "2.10.0"));
        assertFalse(AppUtil.compareTo(app, "2.9.4"));
        assertFalse(AppUtil.compareTo(app, "2.8.9"));
    }
}
