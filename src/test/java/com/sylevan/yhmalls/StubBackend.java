package com.sylevan.yhmalls;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;

import com.sylevan.yhmalls.common.R;
import com.sylevan.yhmalls.common.login.LoginNewActivity;
import com.sylevan.yhmalls.common.login.PwdFragment;
import com.sylevan.yhmalls.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

/** Starts the stand-in backend (stubs/server) on loopback and points the app's HttpClient at it. */
public class StubBackend extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        // ARouter keeps the Application it was first given in statics (a device runs one per
        // process); the tests run many in one JVM, so it is pointed at this test's one.
        for (String type : new String[] {"com.alibaba.android.arouter.launcher._ARouter",
                "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(type).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        // Paper keeps its book, with the first test's folder, in statics too: each test starts
        // with an empty one, as a fresh install does.
        io.paperdb.Paper.book().destroy();
        server = StubServer.start(0);
        System.setProperty("yhmalls.api.base", server.getBaseUrl());
    }

    /** The running stand-in, to look at what the app sent it. */
    public StubServer server() {
        return server;
    }

    /** Runs the main looper for a second of its clock while the backend's replies come in. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on a tall screen and returns the item view at position, for a tap. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs in through the app's own password login as the stand-in's first user (README). */
    public static void signIn() {
        signIn("13800000001", "abc12345");
    }

    /** Fills LoginNewActivity's password form, ticks the agreement box, taps 登录 and settles. */
    public static LoginNewActivity signIn(String phone, String password) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.showPwd();
        settle();
        View form = login.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PwdFragment).findFirst().get().requireView();
        ((EditText) form.findViewById(R.id.cet_mobile)).setText(phone);
        ((EditText) form.findViewById(R.id.cet_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
        form.findViewById(R.id.tv_pwd_login).performClick();
        settle();
        return login;
    }

    @Override
    protected void after() {
        System.clearProperty("yhmalls.api.base");
        server.stop();
    }
}
