/*
 * Checks that the member-code screen shows the signed-in user's own data. The test signs in,
 * starts the screen and calls settle(), then reads the name label and checks that the code image
 * has a drawable.
 */
package com.sylevan.yhmalls.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.module_mine.qr_code.QRCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My member code. */
@RunWith(RobolectricTestRunner.class)
public class MemberCodeTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void memberCodeShowsTheUsersCode() {
        StubBackend.signIn();
        QRCodeActivity code = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // Every test in these files calls settle() after any step whose result comes from the
        // backend, and only then checks views.
        StubBackend.settle();
        assertEquals("林小满", ((TextView) code.findViewById(R.id.tv_user_name)).getText().toString());
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable());
    }
}
