/*
 * Two tests start the old 到店 screens by hand. The first hosts ArriveShopFragment in a bare
 * FragmentActivity, checks its follow count of 2 and opens FollowActivity, which lists 2 logos and
 * 1 row. The second types a name into SearchShopActivity and clicks through its results until
 * GoodsDetailActivity is started.
 */
package com.sylevan.yhmalls.module_arrive_shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.module_arrive_shop.follow.FollowActivity;
import com.sylevan.yhmalls.module_arrive_shop.goods.GoodsDetailActivity;
import com.sylevan.yhmalls.module_arrive_shop.search.SearchShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old 到店 tab: nothing starts it, so its screens are started directly. */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedArriveShopTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void tabShowsFollowBadgeAndOpensFollowedShops() {
        StubBackend.signIn();
        // A plain FragmentActivity is enough as a host. commitNow adds the fragment to
        // android.R.id.content at once, so requireView() already works when the assertions run.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArriveShopFragment tab = new ArriveShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        StubBackend.settle();
        assertEquals("2", ((TextView) tab.requireView().findViewById(R.id.txt_salse_shop_count)).getText().toString());
        tab.requireView().findViewById(R.id.rlattention).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FollowActivity.class.getName(), next.getComponent().getClassName());

        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class, next).setup().get();
        StubBackend.settle();
        assertEquals(2, ((RecyclerView) follow.findViewById(R.id.rcv_logo)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) follow.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void goodsFoundByNameOpenTheirDetail() {
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.tv_search_input)).setText("咖啡");
        StubBackend.settle();
        RecyclerView list = search.findViewById(R.id.rv_search_data);
        // Row 0 is fetched again after settle instead of reusing the first view, because the
        // adapter's contents can change in between. Only the second click is followed by the check
        // for GoodsDetailActivity.
        StubBackend.row(list, 0).performClick();
        StubBackend.settle();
        StubBackend.row(list, 0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
