/*
 * Covers the points features: the points-mall tab, ordering goods for points with a pay code,
 * setting the pay password, and turning password-free pay on and off. It also covers points
 * details and the daily sign-in reward. Tests sign in through StubBackend where the screen needs a
 * user, and settle() after each backend step. Flows follow each started intent into the next
 * screen. The pay-password test also rebuilds a screen mid-flow and checks state through a second
 * screen paused and resumed.
 */
package com.sylevan.yhmalls.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.main.MainActivity;
import com.sylevan.yhmalls.module_mine.home.SignActivity;
import com.sylevan.yhmalls.module_mine.info.AvoidCloseToPayActivity;
import com.sylevan.yhmalls.module_mine.info.ChangePointPayPasswordActivity;
import com.sylevan.yhmalls.module_mine.info.UserSafeActivity;
import com.sylevan.yhmalls.module_mine.points.activitys.PayOrderDetailsActivity;
import com.sylevan.yhmalls.module_mine.points.activitys.PointDetailedActivity;
import com.sylevan.yhmalls.module_mine.points.activitys.PointOrderActivity;
import com.sylevan.yhmalls.module_mine.points.activitys.PointProductDetaileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The points mall, a points order, the points pay password, points details, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * Exact 720x1280 specs and a layout make the adapter bind row 0. There is no settle(), because
     * callers only inspect the intent the click queues.
     */
    private static void clickFirst(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /**
     * The code goes into the dialog's own password field before its OK view is clicked. settle()
     * lets the check's reply reach the dialog.
     */
    private static void enterPayCode(DialogFragment dialog, String code) {
        ((TextView) dialog.getDialog().findViewById(R.id.wallet_withdraw_dialog_pass_ed)).setText(code);
        dialog.getDialog().findViewById(R.id.tv_ok_pay).performClick();
        StubBackend.settle();
    }

    @Test
    public void pointsMallTabListsGoodsThatOpenTheirDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.settle();
        // This view switches the main screen to the points-mall tab, whose goods list is then
        // read.
        main.findViewById(R.id.llyout_arrive).performClick();
        StubBackend.settle();
        RecyclerView goods = main.findViewById(R.id.rcv_point_baok);
        assertTrue(goods.getAdapter().getItemCount() > 0);
        clickFirst(goods);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PointProductDetaileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exchangingForPointsPlacesTheOrder() {
        // The extras pick goods 601 and the pay and points types that the detail page reads.
        StubBackend.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointProductDetaileActivity.class)
                .putExtra("detail_id", "601").putExtra("point_pay_type", "1").putExtra("point_type", "1");
        PointProductDetaileActivity detail = Robolectric.buildActivity(PointProductDetaileActivity.class, intent).setup().get();
        StubBackend.settle();
        // The buy button opens a dialog, and its confirm queues the order screen with the chosen
        // goods.
        detail.findViewById(R.id.tv_just_buy1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_just_buy).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PointOrderActivity.class.getName(), next.getComponent().getClassName());
        PointOrderActivity order = Robolectric.buildActivity(PointOrderActivity.class, next).setup().get();
        StubBackend.settle();
        order.findViewById(R.id.tv_order_by).performClick();
        StubBackend.settle();
        // Placing the order shows a pay-code dialog tagged "verifypaycode". A correct code leads
        // to the pay-success screen.
        enterPayCode((DialogFragment) order.getSupportFragmentManager().findFragmentByTag("verifypaycode"), "123456");
        next = shadowOf(order).getNextStartedActivity();
        // The success screen is compared by class name string because it lives in another package
        // and is not imported.
        assertEquals("com.sylevan.yhmalls.module_mine.pay.success.PaySucceedActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("OrderId").length() > 0);
        // The returned order id is used to open the new order's detail, whose total line shows 380
        // points for 1 item.
        PayOrderDetailsActivity placed = Robolectric.buildActivity(PayOrderDetailsActivity.class, new Intent().putExtra("orderId", next.getStringExtra("OrderId"))).setup().get();
        StubBackend.settle();
        assertEquals("合计:380积分 共1件", ((TextView) placed.findViewById(R.id.tv_numb)).getText().toString());
    }

    @Test
    public void settingThePayPasswordThenOpeningAndClosingPasswordFreePay() {
        // Signs in as a specific account that the flow below sets a pay password for.
        StubBackend.signIn("13800000002", "qwe12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePointPayPasswordActivity.class)
                .putExtra("setPayPwd", true).putExtra("jump_Open", true);
        ChangePointPayPasswordActivity set = Robolectric.buildActivity(ChangePointPayPasswordActivity.class, intent).setup().get();
        StubBackend.settle();
        ((TextView) set.findViewById(R.id.et_input_code)).setText("13579");
        ((TextView) set.findViewById(R.id.et_input_rcode)).setText("13579");
        // Five digits are refused with a toast before any request. The check needs exactly 6
        // digits.
        set.findViewById(R.id.bt_ok).performClick();
        assertEquals("请输入6位数密码", ShadowToast.getTextOfLatestToast());
        StubBackend.settle();
        ((TextView) set.findViewById(R.id.et_input_code)).setText("135790");
        ((TextView) set.findViewById(R.id.et_input_rcode)).setText("135790");
        set.findViewById(R.id.bt_ok).performClick();
        StubBackend.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // With jump_Open set, saving the password goes on to the password-free pay screen.
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(AvoidCloseToPayActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<AvoidCloseToPayActivity> opening = Robolectric.buildActivity(AvoidCloseToPayActivity.class, next).setup();
        StubBackend.settle();
        opening.get().findViewById(R.id.bt_open_pay).performClick();
        StubBackend.settle();
        // A rotation rebuilds the pay-code dialog; the rebuilt one pays and closes through the rebuilt screen.
        opening.recreate();
        StubBackend.settle();
        AvoidCloseToPayActivity open = opening.get();
        DialogFragment payCode = (DialogFragment) open.getSupportFragmentManager().findFragmentByTag("avoid_close_to_pay");
        enterPayCode(payCode, "135791");
        // A wrong code leaves the dialog up with an error toast, so the same dialog takes a second
        // try.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        enterPayCode(payCode, "135790");
        assertEquals("开通成功", ((TextView) open.findViewById(R.id.tv_close_success)).getText().toString());
        // After the right code the dialog fragment is removed and the screen shows the opened
        // text.
        assertFalse(payCode.isAdded());
        ActivityController<UserSafeActivity> safe = Robolectric.buildActivity(UserSafeActivity.class).setup();
        StubBackend.settle();
        assertEquals("已开通", ((TextView) safe.get().findViewById(R.id.tv_open_to_pay)).getText().toString());
        // The security screen opens the same password-free pay screen, now offering to close the
        // service.
        safe.get().findViewById(R.id.ll_no_point_pay).performClick();
        AvoidCloseToPayActivity again = Robolectric.buildActivity(AvoidCloseToPayActivity.class, shadowOf(safe.get()).getNextStartedActivity()).setup().get();
        StubBackend.settle();
        assertEquals("关闭服务", ((TextView) again.findViewById(R.id.bt_open_pay)).getText().toString());
        again.findViewById(R.id.bt_open_pay).performClick();
        StubBackend.settle();
        assertEquals("关闭成功", ((TextView) again.findViewById(R.id.tv_close_success)).getText().toString());
        // Pausing and resuming the security screen makes it re-read the state, which now shows not
        // opened.
        safe.pause().resume();
        StubBackend.settle();
        assertEquals("未开通", ((TextView) safe.get().findViewById(R.id.tv_open_to_pay)).getText().toString());
    }

    @Test
    public void pointDetailsListTheUsersMallsAndBrands() {
        StubBackend.signIn();
        PointDetailedActivity details = Robolectric.buildActivity(PointDetailedActivity.class).setup().get();
        StubBackend.settle();
        RecyclerView list = details.findViewById(R.id.rv_point_detail);
        // The backend supplies three detail rows for the signed-in user.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void dailySignInShowsTheCoinsOnce() {
        StubBackend.signIn();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        StubBackend.settle();
        RecyclerView days = sign.findViewById(R.id.rv_sign_list);
        // The reward dialog is looked up only after the day list has been laid out and the backend
        // settled. The test relies on both having happened before it appears.
        days.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 720, 1280);
        StubBackend.settle();
        DialogFragment reward = (DialogFragment) sign.getSupportFragmentManager().findFragmentByTag("sign_dialog");
        // The dialog's arguments carry the day's score as a string.
        assertEquals("5", reward.getArguments().getString("dayScore"));
        assertEquals("(已连续签到 3 天)", ((TextView) sign.findViewById(R.id.tv_sign_day)).getText().toString());
        assertEquals("1285乐乐币", ((TextView) sign.findViewById(R.id.tv_total_point)).getText().toString());
        // A second start of the screen on the same day must not show the reward dialog again.
        SignActivity later = Robolectric.buildActivity(SignActivity.class).setup().get();
        StubBackend.settle();
        assertEquals(null, later.getSupportFragmentManager().findFragmentByTag("sign_dialog"));
    }
}
