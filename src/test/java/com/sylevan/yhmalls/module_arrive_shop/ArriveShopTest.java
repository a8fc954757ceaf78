/*
 * One test walks the in-store purchase chain from the goods list through the goods detail and its
 * buy dialog to the order screen and the pay screen. Each screen is built from the intent the one
 * before it started, so extras carry from step to step. The end checks are the order total text
 * and the payMoney extra of 28.0 handed to ToBePayActivity.
 */
package com.sylevan.yhmalls.module_arrive_shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.ToBePayActivity;
import com.sylevan.yhmalls.module_arrive_shop.goods.GoodsDetailActivity;
import com.sylevan.yhmalls.module_arrive_shop.list.ArriveShopListActivity;
import com.sylevan.yhmalls.module_arrive_shop.order.OrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A mall's in-store goods, browsed, bought and ordered up to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class ArriveShopTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void inStoreGoodsAreBoughtUpToThePayScreen() {
        StubBackend.signIn();
        // MARKET_ID is put as a long (101L); a reader calling getLongExtra gets its default if the
        // extra were put as an int or a String.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArriveShopListActivity.class).putExtra("MARKET_ID", 101L);
        ArriveShopListActivity list = Robolectric.buildActivity(ArriveShopListActivity.class, intent).setup().get();
        StubBackend.settle();
        RecyclerView goods = list.findViewById(R.id.rcv_arrive_goods);
        // The list is measured and laid out by hand at 720×1280, so
        // findViewHolderForAdapterPosition(0) has a bound holder; without a layout pass it returns
        // null.
        goods.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 720, 1280);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get();
        StubBackend.settle();
        detail.findViewById(R.id.rl_size).performClick();
        // getLatestDialog returns the dialog shown most recently, here the one opened by the
        // rl_size click.
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.tv_just_buy).performClick();
        // Read from the application shadow, which records starts made through any context,
        // including the buy dialog's.
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());

        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, next).setup().get();
        StubBackend.settle();
        assertEquals("合计: ￥28.0 共1件", ((TextView) order.findViewById(R.id.tv_total_size)).getText().toString());
        order.findViewById(R.id.tv_order_by).performClick();
        StubBackend.settle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ToBePayActivity.class.getName(), next.getComponent().getClassName());
        // A delta of 0 makes this an exact match on 28.0, the same amount as the 合计 text above.
        assertEquals(28.0, next.getDoubleExtra("payMoney", 0), 0);
    }
}
