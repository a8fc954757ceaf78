/*
 * One test signs in with a given phone and password and opens BrandListActivity, which lists 2
 * brands. It clicks the second brand and builds HomeBrandActivity from the resulting intent. There
 * it checks the pager's 3 pages and the toast after tapping follow.
 */
package com.sylevan.yhmalls.module_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandActivity;
import com.sylevan.yhmalls.module_home.business.brand.list.BrandListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The brand list and a brand's space. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void brandListOpensTheBrandSpaceWhichFollows() {
        StubBackend.signIn("13800000002", "qwe12345");
        BrandListActivity list = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        StubBackend.settle();
        RecyclerView brands = list.findViewById(R.id.rcv_child_brand);
        assertEquals(2, brands.getAdapter().getItemCount());
        // The click goes to second_root_view inside row 1, and the started intent is expected to
        // carry that brand's id as the String "301" under brand_Id.
        StubBackend.row(brands, 1).findViewById(R.id.second_root_view).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("301", next.getStringExtra("brand_Id"));

        HomeBrandActivity brand = Robolectric.buildActivity(HomeBrandActivity.class, next).setup().get();
        StubBackend.settle();
        assertEquals(3, ((ViewPager) brand.findViewById(R.id.viewpager)).getAdapter().getCount());
        brand.findViewById(R.id.header_collection).performClick();
        StubBackend.settle();
        // Read only after settle, so the toast checked is the one shown once the follow request
        // has been answered.
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }
}
