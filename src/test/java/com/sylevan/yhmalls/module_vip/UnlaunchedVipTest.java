package com.sylevan.yhmalls.module_vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.module_vip.mall.AddPlateNumberActivity;
import com.sylevan.yhmalls.module_vip.mall.PlaceParkingActivity;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs of module_vip that nothing starts (jobs.md §3 H), each screen started directly. */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedVipTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void addedPlateIsListedAndDeleted() throws Exception {
        StubBackend.signIn();
        Intent mall = new Intent().putExtra("MALL_KEY", "101");
        PlaceParkingActivity parking = Robolectric.buildActivity(PlaceParkingActivity.class, mall).setup().get();
        parking.findViewById(R.id.bt_add_plate_number).performClick();
        AddPlateNumberActivity add = Robolectric.buildActivity(AddPlateNumberActivity.class,
                shadowOf(parking).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.bt_next).performClick();
        assertEquals("请输入车牌号并确认", ShadowToast.getTextOfLatestToast());
        KeyboardView keys = add.findViewById(R.id.keyboard_view);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener typing = (KeyboardView.OnKeyboardActionListener) listener.invoke(keys);
        "沪A12345".codePoints().forEach(key -> typing.onKey(key, null));
        typing.onKey(Keyboard.KEYCODE_DONE, null);
        StubBackend.settle();
        add.findViewById(R.id.bt_next).performClick();
        StubBackend.settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        parking = Robolectric.buildActivity(PlaceParkingActivity.class, mall).setup().get();
        StubBackend.settle();
        RecyclerView plates = parking.findViewById(R.id.rc_parking);
        assertEquals(1, plates.getAdapter().getItemCount());
        plates.measure(1080, 1920);
        plates.layout(0, 0, 1080, 1920);
        plates.getChildAt(0).findViewById(R.id.iv_del_icon).performClick();
        StubBackend.settle();
        assertEquals(0, plates.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) Robolectric.buildActivity(PlaceParkingActivity.class, mall).setup().get()
                .findViewById(R.id.rc_parking)).getAdapter().getItemCount());
    }
}
