/*
 * One test signs in, grants camera and storage permissions and sets stub.scan.result before
 * MainActivity is built. It then taps ll_scan and checks that ScanShowContentActivity is started.
 * Built from that same intent, the new screen shows the scanned text. The @After method removes
 * the property, because system properties outlive each test in the JVM.
 */
package com.sylevan.yhmalls.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.sylevan.yhmalls.StubBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The centre scan button, with the scan stand-in answering stub.scan.result. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @After
    public void clearScan() {
        System.clearProperty("stub.scan.result");
    }

    @Test
    public void aPlainTextCodeIsShown() {
        StubBackend.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.setProperty("stub.scan.result", "hello shelf 7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.settle();
        main.findViewById(R.id.ll_scan).performClick();
        StubBackend.settle();
        // ScanShowContentActivity is built from this recorded intent, so whatever extras the scan
        // put on it reach tv_content.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanShowContentActivity.class.getName(), next.getComponent().getClassName());
        ScanShowContentActivity shown = Robolectric.buildActivity(ScanShowContentActivity.class, next).setup().get();
        assertEquals("hello shelf 7", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
    }
}
