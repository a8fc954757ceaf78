/*
 * Drives the gift-box purchase screens under Robolectric and checks both their text and the
 * requests the StubBackend rule receives. submitAt walks the path from search to gift box to goods
 * detail to the spec dialog, and ends on the submit page. The first two purchase tests start there
 * after signing in: one pays only with coins and ends on the pickup page, the other has a cash
 * part and pays with a chosen tool. The last test opens a pending order by id and cancels it, then
 * deletes it. Every settle() call sits between an action and the assertion that reads its result.
 */
package com.sylevan.yhmalls.module_vip;

import static com.sylevan.yhmalls.module_mine.OrdersTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.tencent.mmkv.MMKV;
import com.sylevan.yhmalls.module_mine.order.points.HomePointsOrderActivity;
import com.sylevan.yhmalls.module_mine.order.points.PointOrderFragment;
import com.sylevan.yhmalls.module_mine.pay.success.PaySucceedActivity;
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxActivity;
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxDetailActivity;
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxSearchActivity;
import com.sylevan.yhmalls.module_vip.gifbox.GiftBoxSubmitOrderActivity;
import com.sylevan.yhmalls.module_vip.gifbox.WaitPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gift box and an all-coins order to its pickup code, and a pending order paid or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class GifBoxTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /** Finds the gift box by its mall's name, opens its first goods for sale and buys it: the submit page. */
    private static GiftBoxSubmitOrderActivity submitAt(String mall) {
        GifBoxSearchActivity search = Robolectric.buildActivity(GifBoxSearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.tv_search_input)).setText(mall);
        StubBackend.settle();
        // The tv_git view inside row 0 is clicked, not the row itself; the started intent is
        // checked before the box screen is built from it.
        StubBackend.row(search.findViewById(R.id.rv_search_detail), 0).findViewById(R.id.tv_git).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GifBoxActivity.class.getName(), next.getComponent().getClassName());

        // The box screen is built from the intent the search started, so it gets whatever extras
        // the search put on it.
        GifBoxActivity box = Robolectric.buildActivity(GifBoxActivity.class, next).setup().get();
        StubBackend.settle();
        StubBackend.row(box.findViewById(R.id.rv_integral_purchase), 0).findViewById(R.id.rl_integral_purchase).performClick();
        GifBoxDetailActivity detail = next(box, GifBoxDetailActivity.class);
        detail.findViewById(R.id.bt_product_detail_buynow).performClick();
        // Buy now opens the spec dialog; its own buy button leads to the submit page, and the
        // dialog is still the latest one afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_product_guige_dialog_buy).performClick();
        return next(detail, GiftBoxSubmitOrderActivity.class);
    }

    @Test
    public void aLocationWithoutACitySearchesTheGiftBoxesOfShanghai() {
        // The box location's city is cleared so the search falls back to a default city.
        BaseApplication.getBoxLocation().setCity(null);
        try {
            Robolectric.buildActivity(GifBoxSearchActivity.class).setup();
            StubBackend.settle();
            // The city name is read from the request the backend received, not from any view.
            assertEquals("上海市", backend.server().received("open/merchants/marketdevice/getMarketdeviceList").get("cityName"));
        } finally {
            // Restored in finally so the null city does not last beyond this test, even when the
            // assertion fails.
            BaseApplication.getBoxLocation().setCity("上海市");
        }
    }

    @Test
    public void aFoundGiftBoxShowsItsGoods() {
        StubBackend.signIn();
        // All by coins: nothing is left to pay, so the order is paid and its pickup page shows the code.
        GiftBoxSubmitOrderActivity submit = submitAt("青禾");
        // The spec dialog from submitAt states the rule: 100 coins are worth ¥10 and at most ¥38
        // may be paid this way. ¥38 at 10 coins per yuan is 380 coins, which leaves ¥0 in cash.
        assertEquals("100乐乐币抵10元 最高可抵38元\n需要380乐乐币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_guige_rule)).getText().toString());
        assertEquals("¥0+380乐乐币", ((TextView) submit.findViewById(R.id.tv_total_size_to_r)).getText().toString());
        // The automatic choice takes the goods' own mall first, only as much as the order needs.
        RecyclerView coins = submit.findViewById(R.id.rv_auto_pay);
        // Row 0 is the goods' own mall and covers the whole 380 coins.
        assertEquals("-380 乐乐币", ((TextView) StubBackend.row(coins, 0).findViewById(R.id.tv_autopay_user_points)).getText().toString());
        // Row 1 is shown but takes nothing, because row 0 already covers the order.
        assertEquals("-0 乐乐币", ((TextView) StubBackend.row(coins, 1).findViewById(R.id.tv_autopay_user_points)).getText().toString());
        submit.findViewById(R.id.tv_giftbox_gopay).performClick();
        StubBackend.settle();
        PaySucceedActivity pickup = next(submit, PaySucceedActivity.class);
        String orderId = pickup.getIntent().getStringExtra("OrderId");
        // The pickup code must be exactly six digits.
        assertTrue(((TextView) pickup.findViewById(R.id.tv_shell_code)).getText().toString().matches("\\d{6}"));
        // The order number line has two spaces after the colon and uses the id that the pickup
        // page received as OrderId.
        assertEquals("订单编号:  " + orderId, ((TextView) pickup.findViewById(R.id.tv_order_num)).getText().toString());
        // The countdown runs to the order's pickup deadline, 30 minutes after it was placed.
        assertTrue(((CountdownView) pickup.findViewById(R.id.sure_date_cv)).getRemainTime() > 29 * 60_000L);

        // The Me tab's 待提货 opens the order list on that tab; the order is listed there.
        Intent waiting = new Intent(RuntimeEnvironment.getApplication(), HomePointsOrderActivity.class).putExtra("currentTab", 2);
        // currentTab 2 selects the 待提货 tab.
        HomePointsOrderActivity orders = Robolectric.buildActivity(HomePointsOrderActivity.class, waiting).setup().get();
        StubBackend.settle();
        // The fragment manager can hold one PointOrderFragment per tab, so the fragment whose
        // index argument is 2 is picked out.
        PointOrderFragment toPickUp = (PointOrderFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PointOrderFragment && f.requireArguments().getInt("index") == 2).findFirst().get();
        assertTrue(toPickUp.getOrderList().stream().anyMatch(order -> order.getId().equals(orderId)));
    }

    @Test
    public void aCashPartGoesToTheChosenPayToolAndThePickupIsAtThatBox() {
        StubBackend.signIn();
        // 云杉里's box sells 零食分享礼盒 for coins and ¥9.
        GiftBoxSubmitOrderActivity submit = submitAt("云杉");
        RecyclerView tools = submit.findViewById(R.id.rv_cash_pay_type);
        // Only the first pay tool carries the recommend tag.
        assertEquals(View.VISIBLE, StubBackend.row(tools, 0).findViewById(R.id.tv_recommend_tag).getVisibility());
        assertEquals(View.GONE, StubBackend.row(tools, 1).findViewById(R.id.tv_recommend_tag).getVisibility());
        // The first tool, 支付宝, is chosen: the order goes to Alipay, not to WeChat (which keeps the order id first).
        submit.findViewById(R.id.tv_giftbox_gopay).performClick();
        StubBackend.settle();
        // WeChat would store orderId in the default MMKV, so finding nothing there shows the order
        // went to the other tool.
        assertNull(MMKV.defaultMMKV().decodeString("orderId"));
        // The pending page is opened with the id the submit page kept after placing the order.
        WaitPayActivity pending = Robolectric.buildActivity(WaitPayActivity.class, new Intent().putExtra("OrderId", submit.ordereId)).setup().get();
        StubBackend.settle();
        // The pickup location shown is the box found by "云杉".
        assertEquals("云杉里商业广场二号礼品柜", ((TextView) pending.findViewById(R.id.tv_waitpay_location_info)).getText().toString());

        // The coins are chosen automatically at first; one tap switches to choosing them by hand.
        GiftBoxSubmitOrderActivity again = submitAt("云杉");
        // A second, fresh submit page is used so the toggle starts from automatic.
        again.findViewById(R.id.tv_is_auto_pay).performClick();
        StubBackend.settle();
        assertEquals("手动支付", ((TextView) again.findViewById(R.id.tv_is_auto_pay)).getText().toString());
    }

    @Test
    public void aPendingOrderIsCancelledThenDeleted() {
        StubBackend.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitPayActivity.class).putExtra("OrderId", "802");
        WaitPayActivity pending = Robolectric.buildActivity(WaitPayActivity.class, intent).setup().get();
        StubBackend.settle();
        RecyclerView tools = pending.findViewById(R.id.rv_cash_pay_type);
        // The tool count is taken before the cancel so that it can be compared afterwards.
        int toolCount = tools.getAdapter().getItemCount();
        assertTrue(toolCount > 0);
        pending.findViewById(R.id.tv_waitpay_more).performClick();
        // The more button opens a popup whose content view is clicked as a whole to start the
        // cancel.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        StubBackend.settle();
        // The confirm dialog is found by its tag cancel_order.
        DialogFragment cancel = (DialogFragment) pending.getSupportFragmentManager().findFragmentByTag("cancel_order");
        cancel.getDialog().findViewById(R.id.tv_confirm_cancel).performClick();
        StubBackend.settle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // The order is read again after the cancel; each pay tool is still listed once.
        assertEquals(toolCount, tools.getAdapter().getItemCount());

        pending.findViewById(R.id.tv_order_deleted).performClick();
        StubBackend.settle();
        // The delete confirmation is a separate dialog with the tag delete_order and its own
        // commit button.
        DialogFragment delete = (DialogFragment) pending.getSupportFragmentManager().findFragmentByTag("delete_order");
        delete.getDialog().findViewById(R.id.tv_commit).performClick();
        StubBackend.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After a successful delete the pending page finishes itself.
        assertTrue(pending.isFinishing());
    }
}
