/*
 * Shows DialogOneKeyConfirmLogin directly on a bare FragmentActivity twice, with one AtomicInteger
 * counting callback calls: first tapping tv_no_good, then tapping tv_good after handing the dialog
 * a mobileInfo argument. The counter carries over between the halves, so the refusal must leave it
 * at 0 and the agreement must raise it to exactly 1. Each half expects the "one_key" fragment gone
 * from the manager afterwards, which also frees the tag for the second show.
 */
package com.sylevan.yhmalls.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.widget.DialogOneKeyConfirmLogin;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The carrier one-key login consent: nothing shows it, so it is shown directly. */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedBaselibTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void oneKeyConsentGoesOnOnlyWhenAgreed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger closed = new AtomicInteger();
        DialogOneKeyConfirmLogin refused = new DialogOneKeyConfirmLogin(closed::incrementAndGet);
        refused.show(host.getSupportFragmentManager(), "one_key");
        // show commits its transaction asynchronously; settling first makes getDialog non-null
        // before its views are looked up.
        StubBackend.settle();
        refused.getDialog().findViewById(R.id.tv_no_good).performClick();
        StubBackend.settle();
        // Refusing must not call the callback.
        assertEquals(0, closed.get());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("one_key"));

        DialogOneKeyConfirmLogin agreed = new DialogOneKeyConfirmLogin(closed::incrementAndGet);
        // Only the agreed dialog gets arguments, so the refusal path runs with none set.
        Bundle arguments = new Bundle();
        arguments.putString("mobileInfo", "中国移动");
        agreed.setArguments(arguments);
        agreed.show(host.getSupportFragmentManager(), "one_key");
        StubBackend.settle();
        agreed.getDialog().findViewById(R.id.tv_good).performClick();
        StubBackend.settle();
        assertEquals(1, closed.get());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("one_key"));
    }
}
