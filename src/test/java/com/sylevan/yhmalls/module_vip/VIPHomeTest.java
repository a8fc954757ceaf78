package com.sylevan.yhmalls.module_vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.main.MainActivity;
import com.sylevan.yhmalls.module_vip.mall.MallVIPHomeAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J36: the membership tab, its member cards and a mall member home. */
@RunWith(RobolectricTestRunner.class)
public class VIPHomeTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void membershipTabShowsTheCardsThatOpenAMallMemberHome() {
        StubBackend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.settle();
        main.findViewById(R.id.llyout_preface).performClick();
        StubBackend.settle();
        StubBackend.settle();
        assertEquals("可用乐乐币 1280", ((TextView) main.findViewById(R.id.tv_integral)).getText().toString());
        RecyclerView cards = main.findViewById(R.id.rcv_vip);
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 720, 1280);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MallVIPHomeAct.class.getName(), next.getComponent().getClassName());

        MallVIPHomeAct mall = Robolectric.buildActivity(MallVIPHomeAct.class, next).setup().get();
        StubBackend.settle();
        assertEquals("青禾汇购物中心", ((TextView) mall.findViewById(R.id.tv_vip_name)).getText().toString());
    }
}
