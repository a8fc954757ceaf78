/*
 * Follows the membership tab from the main screen into a mall member home and a brand member home.
 * It checks the pages and actions reachable from the brand home: coupons, the points exchange and
 * the points records. The card list is laid out by hand so that its rows can be clicked. Cards are
 * opened by adapter position: position 0 is the mall and position 2 is the brand. The mall screen
 * is kept as an ActivityController so its lifecycle can be driven.
 */
package com.sylevan.yhmalls.module_vip;

import static com.sylevan.yhmalls.module_mine.OrdersTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.main.MainActivity;
import com.sylevan.yhmalls.module_vip.brand.BrandVIPHomeActivity;
import com.sylevan.yhmalls.module_vip.coupon.VIPCouponActivity;
import com.sylevan.yhmalls.module_vip.exchange.PointExchangeActivity;
import com.sylevan.yhmalls.module_vip.mall.MallVIPHomeAct;
import com.sylevan.yhmalls.module_vip.record.PointRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The membership tab, its member cards, a mall member home and a brand member home. */
@RunWith(RobolectricTestRunner.class)
public class VIPHomeTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void membershipTabShowsTheCardsThatOpenMallAndBrandMemberHomes() {
        StubBackend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.settle();
        // This view opens the membership tab inside MainActivity; no new activity starts.
        main.findViewById(R.id.llyout_preface).performClick();
        StubBackend.settle();
        StubBackend.settle();
        // The coins total appears only after the tab's data has loaded.
        assertEquals("可用乐乐币 1280", ((TextView) main.findViewById(R.id.tv_integral)).getText().toString());
        RecyclerView cards = main.findViewById(R.id.rcv_vip);
        // The list is measured and laid out with exact 720×1280 specs so that the view holders for
        // positions 0 and 2 exist.
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 720, 1280);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MallVIPHomeAct.class.getName(), next.getComponent().getClassName());

        // The controller is kept so that the screen can later be paused and resumed.
        ActivityController<MallVIPHomeAct> mallScreen = Robolectric.buildActivity(MallVIPHomeAct.class, next).setup();
        MallVIPHomeAct mall = mallScreen.get();
        StubBackend.settle();
        assertEquals("青禾汇购物中心", ((TextView) mall.findViewById(R.id.tv_vip_name)).getText().toString());
        // Leaving and coming back reloads the member data; the four tabs keep their four pages.
        mallScreen.pause().stop().restart().start().resume();
        StubBackend.settle();
        // After the restart the pager still has exactly four pages.
        assertEquals(4, ((ViewPager) mall.findViewById(R.id.vp_mall)).getAdapter().getCount());

        // The card list on the main screen is still laid out, so position 2 can be clicked without
        // another layout.
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        BrandVIPHomeActivity brand = next(main, BrandVIPHomeActivity.class);
        assertEquals("山岚咖啡", ((TextView) brand.findViewById(R.id.tv_brand_title)).getText().toString());
        brand.findViewById(R.id.tv_more).performClick();
        VIPCouponActivity coupons = next(brand, VIPCouponActivity.class);
        // The brand has one coupon.
        assertEquals(1, ((RecyclerView) coupons.findViewById(R.id.rcv_coupon)).getAdapter().getItemCount());
        brand.findViewById(R.id.rl_integral_exchange).performClick();
        // The exchange screen is built from the intent the brand home started, so it gets the
        // brand's extras.
        PointExchangeActivity exchange = Robolectric.buildActivity(PointExchangeActivity.class, shadowOf(brand).getNextStartedActivity()).setup().get();
        ((EditText) exchange.findViewById(R.id.et_input)).setText("50");
        // 50 coins are submitted; the toast confirms that the exchange succeeded.
        exchange.findViewById(R.id.tv_submit).performClick();
        StubBackend.settle();
        assertEquals("转换成功", ShadowToast.getTextOfLatestToast());
        // The brand's one record and the exchange just made, both kept for the brand.
        brand.findViewById(R.id.rl_integral).performClick();
        PointRecordActivity records = next(brand, PointRecordActivity.class);
        assertEquals(2, ((RecyclerView) records.findViewById(R.id.rcv)).getAdapter().getItemCount());
    }
}
