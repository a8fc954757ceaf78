/*
 * Checks the coupon flows: the centre's list, receiving a free coupon and seeing it counted, and
 * buying a paid coupon up to the payment answer. The detail helper builds each coupon page from a
 * CouponDetailParams extra and settles the backend, so every test starts on a loaded page.
 * Receiving uses coupon 704, where a second receive is refused. Buying uses coupon 705, whose
 * order opens ToBePayActivity and ends with the backend reporting it unpaid.
 */
package com.sylevan.yhmalls.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sylevan.yhmalls.ToBePayActivity;
import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.bean.CouponDetailParams;
import com.sylevan.yhmalls.module_mine.coupon.center.CouponCenterActivity;
import com.sylevan.yhmalls.module_mine.coupon.detail.CouponDetailActivity;
import com.sylevan.yhmalls.module_mine.coupon.home.HomeCouponActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The coupon centre, receiving and buying a coupon, my coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * Builds and settles the coupon detail page for the given id. The second CouponDetailParams
     * argument is 2 for every coupon opened here.
     */
    private CouponDetailActivity detail(long couponId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class)
                .putExtra("CouponParams", new CouponDetailParams(couponId, 2));
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        StubBackend.settle();
        return detail;
    }

    @Test
    public void couponCentreListsTheMallsCoupons() {
        BaseApplication.getBoxLocation(); // read by the Home tab before its 领券中心 entry
        CouponCenterActivity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        StubBackend.settle();
        RecyclerView coupons = centre.findViewById(R.id.rcv_coupon);
        // Only a non-empty list is required, so the stub's number of mall coupons can change
        // without breaking this test.
        assertTrue(coupons.getAdapter().getItemCount() > 0);
    }

    @Test
    public void receivingAFreeCouponListsItInMyCoupons() {
        StubBackend.signIn();
        CouponDetailActivity detail = detail(704);
        assertEquals("满300减60", ((TextView) detail.findViewById(R.id.tv_coupon_name)).getText().toString());
        // The count starts at zero, so the later 已领取1张 on a freshly built page shows that the
        // receive was recorded.
        assertEquals("已领取0张", ((TextView) detail.findViewById(R.id.tvyilingqu)).getText().toString());
        detail.findViewById(R.id.tv_get).performClick();
        StubBackend.settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The detail page closes itself only after a delay. Idling the main looper for two seconds
        // of virtual time runs that delayed step before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(detail.isFinishing());
        CouponDetailActivity again = detail(704);
        assertEquals("已领取1张", ((TextView) again.findViewById(R.id.tvyilingqu)).getText().toString());
        again.findViewById(R.id.tv_get).performClick();
        StubBackend.settle();
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());

        HomeCouponActivity mine = Robolectric.buildActivity(HomeCouponActivity.class).setup().get();
        StubBackend.settle();
        // The first tab's title carries the number of the user's coupons, two here.
        assertEquals("全部类型2", ((SlidingTabLayout) mine.findViewById(R.id.tab_layout)).getTitleView(0).getText().toString());
    }

    @Test
    public void buyingAPaidCouponRunsUpToTheUnpaidAnswer() {
        StubBackend.signIn();
        CouponDetailActivity detail = detail(705);
        detail.findViewById(R.id.tv_add).performClick();
        detail.findViewById(R.id.tv_sub).performClick();
        // Add then subtract goes from 1 to 2 and back to 1, so the quantity starts at one and both
        // buttons act.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_nums)).getText().toString());
        detail.findViewById(R.id.tv_submit).performClick();
        StubBackend.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ToBePayActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ToBePayActivity> controller = Robolectric.buildActivity(ToBePayActivity.class, next).setup();
        ToBePayActivity pay = controller.get();
        pay.findViewById(R.id.tv_submit).performClick();
        // The toast is checked before any settle, so the missing payment method is refused
        // straight away.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        StubBackend.settle();
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        StubBackend.settle();
        // The pause and resume come before the lookup of the dialog tagged pay. Its confirm button
        // then asks about the order, and the answer is that it is unpaid.
        controller.pause().resume();
        StubBackend.settle();
        DialogFragment asked = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("pay");
        asked.getDialog().findViewById(R.id.commit_ok).performClick();
        StubBackend.settle();
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }
}
