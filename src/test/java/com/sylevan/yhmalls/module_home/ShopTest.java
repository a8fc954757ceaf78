/*
 * Walks the shop list through its three filter tabs into a shop's detail page, then checks the
 * older shop page. Each filter narrows the same adapter in turn, so the counts depend on that
 * order: sort by price, then area 静安 (3 shops), category 餐饮美食 (2) and sub-category 咖啡甜品 (1). The
 * remaining shop's id is carried into HomeShopDetailActivity, where follow and unfollow are
 * checked across a recreate. The older HomeShopActivity, opened with the same id as a long, lists
 * the shop's activities and coupons.
 */
package com.sylevan.yhmalls.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopActivity;
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity;
import com.sylevan.yhmalls.module_home.business.shop.main.MainShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop list and a shop's detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void shopListOpensTheShopWhoseDetailFollows() {
        StubBackend.signIn("13800000002", "qwe12345");
        MainShopActivity list = Robolectric.buildActivity(MainShopActivity.class).setup().get();
        StubBackend.settle();
        RecyclerView shops = list.findViewById(R.id.recyclerview);
        // All ten shops are listed before any filter is chosen.
        assertEquals(10, shops.getAdapter().getItemCount());
        // 高价优先 puts the dearest shops first.
        list.findViewById(R.id.lltab3).performClick();
        // The sort choices live in a popup window rather than the activity, so the test reaches
        // them through the application's latest popup.
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StubBackend.row(sorts.findViewById(R.id.rcv_smart), 3).findViewById(R.id.tv_smart_filter).performClick();
        StubBackend.settle();
        assertEquals("¥320/人", ((TextView) StubBackend.row(shops, 0).findViewById(R.id.tv_renjun)).getText().toString());

        list.findViewById(R.id.lltab2).performClick();
        StubBackend.settle();
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StubBackend.row(areas.findViewById(R.id.rcv_child_menu), 0).findViewById(R.id.tv_area_child_txt).performClick();
        StubBackend.settle();
        assertEquals("静安", ((TextView) list.findViewById(R.id.tv_tab2)).getText().toString());
        // Choosing the first child area both renames the tab to 静安 and cuts the ten shops to
        // three.
        assertEquals(3, shops.getAdapter().getItemCount());
        // 全部分类 opened once before a strip choice lists the first level; the strip's tap closes it.
        list.findViewById(R.id.lltab1).performClick();
        StubBackend.settle();
        // 餐饮美食 follows 全部 in the strip: its shops in 静安, and its two sub-categories.
        RecyclerView categories = list.findViewById(R.id.rcv_shop_category);
        // The strip is scrolled so its second entry is in view before row 1 is read and tapped.
        categories.scrollToPosition(1);
        StubBackend.row(categories, 1).findViewById(R.id.llyout_category_root).performClick();
        StubBackend.settle();
        // Category and area combine here: of the three shops in 静安, the two in 餐饮美食 remain.
        assertEquals(2, shops.getAdapter().getItemCount());
        list.findViewById(R.id.lltab1).performClick();
        View subCategories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, ((RecyclerView) subCategories.findViewById(R.id.rcv_category)).getAdapter().getItemCount());
        // The second sub-category is 咖啡甜品, and choosing it leaves one shop.
        StubBackend.row(subCategories.findViewById(R.id.rcv_category), 1).findViewById(R.id.llyout_root).performClick();
        StubBackend.settle();
        assertEquals("咖啡甜品", ((TextView) list.findViewById(R.id.tv_tab1)).getText().toString());
        assertEquals(1, shops.getAdapter().getItemCount());
        StubBackend.row(shops, 0).findViewById(R.id.rl_frame).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The shop id goes out as a string here, while the older page at the end takes it as a
        // long.
        assertEquals("201", next.getStringExtra("SHOP_ID_KEY"));

        // The controller is kept, not just the activity, because the unfollow check recreates the
        // page and must then reach the new instance through shopPage.get().
        ActivityController<HomeShopDetailActivity> shopPage = Robolectric.buildActivity(HomeShopDetailActivity.class, next).setup();
        HomeShopDetailActivity shop = shopPage.get();
        StubBackend.settle();
        assertEquals("山岚咖啡·青禾汇店", ((TextView) shop.findViewById(R.id.tv_shop_title)).getText().toString());
        shop.findViewById(R.id.header_collect).performClick();
        StubBackend.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Unfollowing asks first. A rotation closes the question, which lost its answer; asked again, 确定 unfollows.
        shop.findViewById(R.id.header_collect).performClick();
        StubBackend.settle();
        shopPage.recreate();
        StubBackend.settle();
        // The recreated page holds no fragment tagged tipDialog, so the unfollow question has to
        // be raised again by a fresh tap.
        assertNull(shopPage.get().getSupportFragmentManager().findFragmentByTag("tipDialog"));
        shopPage.get().findViewById(R.id.header_collect).performClick();
        StubBackend.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubBackend.settle();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());

        // The older shop page (follow lists, mall search) lists the shop's activities from its detail.
        HomeShopActivity older = Robolectric.buildActivity(HomeShopActivity.class, new Intent().putExtra("SHOP_ID_KEY", 201L)).setup().get();
        StubBackend.settle();
        assertEquals("山岚咖啡买一送一", ((TextView) StubBackend.row(older.findViewById(R.id.recyclerview_recommend), 0).findViewById(R.id.tv_name)).getText().toString());
        // Its 领券 arrow opens the sheet that lists the shop's coupons.
        older.findViewById(R.id.img_arrow_right).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_coupon);
        assertEquals(1, coupons.getAdapter().getItemCount());
        assertEquals("满50减10", ((TextView) StubBackend.row(coupons, 0).findViewById(R.id.tv_coupon_name)).getText().toString());
    }
}
