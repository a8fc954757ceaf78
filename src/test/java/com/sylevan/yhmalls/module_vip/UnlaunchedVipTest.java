/*
 * Starts module_vip screens directly with the extras they read, since no other screen leads to
 * them under test. The parking tests add a plate through the screen's own keyboard, then list it
 * and delete it, and check the list on fresh screens. The gift grid and the goods sheet are hosted
 * in a bare FragmentActivity. The goods sheet is built from data fetched through MallVIPVM.
 */
package com.sylevan.yhmalls.module_vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.data.BaseResponse;
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxGoodsDialog;
import com.sylevan.yhmalls.baselib.bean.GoodsDetailsBean;
import com.sylevan.yhmalls.module_vip.mall.MallVIPVM;
import com.sylevan.yhmalls.module_vip.weight.VipChildGifFragment;
import com.sylevan.yhmalls.module_vip.mall.AddPlateNumberActivity;
import com.sylevan.yhmalls.module_vip.mall.PlaceParkingActivity;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens of module_vip that nothing starts, each started directly. */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedVipTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void addedPlateIsListedAndDeleted() throws Exception {
        StubBackend.signIn();
        // The same mall intent, with MALL_KEY 101, is reused for every parking screen in this
        // test.
        Intent mall = new Intent().putExtra("MALL_KEY", "101");
        PlaceParkingActivity parking = Robolectric.buildActivity(PlaceParkingActivity.class, mall).setup().get();
        parking.findViewById(R.id.bt_add_plate_number).performClick();
        AddPlateNumberActivity add = Robolectric.buildActivity(AddPlateNumberActivity.class,
                shadowOf(parking).getNextStartedActivity()).setup().get();
        // Pressing next with no plate entered only shows the prompt toast.
        add.findViewById(R.id.bt_next).performClick();
        assertEquals("请输入车牌号并确认", ShadowToast.getTextOfLatestToast());
        KeyboardView keys = add.findViewById(R.id.keyboard_view);
        // The keyboard's action listener has no public getter here, so reflection fetches the
        // listener the screen installed.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener typing = (KeyboardView.OnKeyboardActionListener) listener.invoke(keys);
        "沪A12345".codePoints().forEach(key -> typing.onKey(key, null));
        // KEYCODE_DONE closes the input after the plate's characters have been sent one code point
        // at a time.
        typing.onKey(Keyboard.KEYCODE_DONE, null);
        StubBackend.settle();
        add.findViewById(R.id.bt_next).performClick();
        StubBackend.settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // A new parking screen reads the plate list again, so the count reflects what the backend
        // kept.
        parking = Robolectric.buildActivity(PlaceParkingActivity.class, mall).setup().get();
        StubBackend.settle();
        RecyclerView plates = parking.findViewById(R.id.rc_parking);
        assertEquals(1, plates.getAdapter().getItemCount());
        // The list is measured and laid out so that its child views exist and getChildAt(0) is not
        // null.
        plates.measure(1080, 1920);
        plates.layout(0, 0, 1080, 1920);
        plates.getChildAt(0).findViewById(R.id.iv_del_icon).performClick();
        StubBackend.settle();
        // The adapter is empty right after the delete.
        assertEquals(0, plates.getAdapter().getItemCount());
        // A third, fresh screen is also empty, so the delete was kept and not just dropped from
        // the adapter.
        assertEquals(0, ((RecyclerView) Robolectric.buildActivity(PlaceParkingActivity.class, mall).setup().get()
                .findViewById(R.id.rc_parking)).getAdapter().getItemCount());
    }

    @Test
    public void mallGiftsAreListedAndOpenTheirDetail() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is created for mall 101 and attached to the host's content view.
        VipChildGifFragment gifts = VipChildGifFragment.getInstance("101");
        // commitNow attaches the fragment at once, so requireView() works after the settle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gifts).commitNow();
        StubBackend.settle();
        RecyclerView grid = gifts.requireView().findViewById(R.id.rv_vip_goods);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        // Exact 720×1280 specs make the grid lay out its children before the first one is clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        grid.getChildAt(0).performClick();
        // The started activity is read from the application's shadow, not from the host activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The detail screen lives in module_mine and is checked by its class name.
        assertEquals("com.sylevan.yhmalls.module_mine.points.activitys.PointProductDetaileActivity", next.getComponent().getClassName());
    }

    @Test
    public void giftGoodsSheetShowsTheGoodsAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodsDetailsBean[] detail = new GoodsDetailsBean[1];
        // The goods detail for 601 comes through LiveData; the one-element array lets the observer
        // lambda store the data it receives.
        new MallVIPVM().getDeviceGoodsDetails("601", 0, 0).observeForever(response -> detail[0] = ((BaseResponse<GoodsDetailsBean>) response).getData());
        StubBackend.settle();
        // The sheet is built from the fetched detail, so its name must match the name in the bean.
        GifBoxGoodsDialog sheet = new GifBoxGoodsDialog(host, detail[0]);
        sheet.show();
        assertEquals(detail[0].getGoodsName(), ((TextView) sheet.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.rv_gif_box_goods)).getAdapter().getItemCount());
        sheet.findViewById(R.id.bt_commit).performClick();
        // The commit button dismisses the sheet.
        assertFalse(sheet.isShowing());
    }
}
