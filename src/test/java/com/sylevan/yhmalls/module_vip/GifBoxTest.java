package com.sylevan.yhmalls.module_vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxActivity;
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxSearchActivity;
import com.sylevan.yhmalls.module_vip.gifbox.WaitPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J34, J35: the gift box, and a pending order paid or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class GifBoxTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void aFoundGiftBoxShowsItsGoods() {
        StubBackend.signIn();
        GifBoxSearchActivity search = Robolectric.buildActivity(GifBoxSearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.tv_search_input)).setText("青禾");
        StubBackend.settle();
        StubBackend.row(search.findViewById(R.id.rv_search_detail), 0).findViewById(R.id.tv_git).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GifBoxActivity.class.getName(), next.getComponent().getClassName());

        GifBoxActivity box = Robolectric.buildActivity(GifBoxActivity.class, next).setup().get();
        StubBackend.settle();
        RecyclerView purchase = box.findViewById(R.id.rv_integral_purchase);
        RecyclerView exchange = box.findViewById(R.id.rv_integral_exchange);
        assertTrue(purchase.getAdapter().getItemCount() + exchange.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aPendingOrderIsCancelledThenDeleted() {
        StubBackend.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitPayActivity.class).putExtra("OrderId", "802");
        WaitPayActivity pending = Robolectric.buildActivity(WaitPayActivity.class, intent).setup().get();
        StubBackend.settle();
        pending.findViewById(R.id.tv_waitpay_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        StubBackend.settle();
        DialogFragment cancel = (DialogFragment) pending.getSupportFragmentManager().findFragmentByTag("cancel_order");
        cancel.getDialog().findViewById(R.id.tv_confirm_cancel).performClick();
        StubBackend.settle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        pending.findViewById(R.id.tv_order_deleted).performClick();
        StubBackend.settle();
        DialogFragment delete = (DialogFragment) pending.getSupportFragmentManager().findFragmentByTag("delete_order");
        delete.getDialog().findViewById(R.id.tv_commit).performClick();
        StubBackend.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pending.isFinishing());
    }
}
