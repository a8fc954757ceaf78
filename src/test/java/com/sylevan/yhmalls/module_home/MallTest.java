/*
 * Five tests on the mall screens: the mall list and its trade-area filter, the city sent when the
 * location has none, a mall's page with its sub-screens, the scene page, and joining a mall's
 * membership. openMall builds HomeMallActivity for a MALL_KEY and settles, and text reads a
 * TextView's string. The next helper imported from OrdersTest gives the screen a click started, as
 * the requested type.
 */
package com.sylevan.yhmalls.module_home;

import static com.sylevan.yhmalls.module_mine.OrdersTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.module_home.business.mall.home.HomeMallActivity;
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallActivity;
import com.sylevan.yhmalls.module_home.business.mall.home.follow.FollowShop4MallActivity;
import com.sylevan.yhmalls.module_home.business.mall.home.guide.FloorGuideActivity;
import com.sylevan.yhmalls.module_home.business.mall.home.service.MallServiceActivity;
import com.sylevan.yhmalls.module_home.business.mall.list.MallListActivity;
import com.sylevan.yhmalls.module_home.business.shop.home.HomeShopDetailActivity;
import com.sylevan.yhmalls.module_vip.gifbox.GifBoxActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mall list, a mall's page, the nearest-mall scene page and joining a mall's membership. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * MALL_KEY goes in as a String id; openMall("102") builds a fresh activity each time it is
     * called.
     */
    private static HomeMallActivity openMall(String id) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeMallActivity.class).putExtra("MALL_KEY", id);
        HomeMallActivity mall = Robolectric.buildActivity(HomeMallActivity.class, start).setup().get();
        StubBackend.settle();
        return mall;
    }

    /**
     * Casts to TextView, so an id on any other kind of view throws ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mallListNarrowsToTheChosenTradeArea() {
        MallListActivity list = Robolectric.buildActivity(MallListActivity.class).setup().get();
        StubBackend.settle();
        RecyclerView malls = list.findViewById(R.id.rcv_mall);
        // 4 malls before a trade area is chosen; picking the first child area below narrows this
        // to 1.
        assertEquals(4, malls.getAdapter().getItemCount());

        list.findViewById(R.id.ll_area).performClick();
        // The area menu is a popup window, read from the application shadow. Its first child row
        // is the area that rb_area then shows as 静安.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StubBackend.row(popup.findViewById(R.id.rcv_child_menu), 0).findViewById(R.id.tv_area_child_txt).performClick();
        StubBackend.settle();
        assertEquals("静安", text(list, R.id.rb_area));
        assertEquals(1, malls.getAdapter().getItemCount());
        StubBackend.row(malls, 0).findViewById(R.id.rl_frame).performClick();
        assertEquals("101", shadowOf(list).getNextStartedActivity().getStringExtra("MALL_KEY"));
    }

    @Test
    public void aLocationWithoutACityListsTheMallsOfShanghai() {
        // The shared location on BaseApplication is changed, so the finally block puts 上海市 back
        // even if the assertion fails; otherwise later tests would run with no city.
        BaseApplication.getBoxLocation().setCity(null);
        try {
            Robolectric.buildActivity(MallListActivity.class).setup();
            StubBackend.settle();
            // received(...) gives the parameters the getMarketList request carried. With no city
            // on the location, cityName was still 上海市.
            assertEquals("上海市", backend.server().received("open/merchants/market/mall/getMarketList").get("cityName"));
        } finally {
            BaseApplication.getBoxLocation().setCity("上海市");
        }
    }

    @Test
    public void mallPageShowsTheMallAndFollowToggles() {
        StubBackend.signIn("13800000002", "qwe12345");
        HomeMallActivity mall = openMall("101");
        assertEquals("青禾汇购物中心", text(mall, R.id.tv_mall_name));
        // The shop strip: each format with the mall's count, the first sub-format's shops below.
        assertEquals("餐饮美食\n2", ((SlidingTabLayout) mall.findViewById(R.id.tab_layout)).getTitleView(0).getText().toString());
        assertEquals(1, ((RecyclerView) mall.findViewById(R.id.gridview_products)).getAdapter().getItemCount());
        mall.findViewById(R.id.ll_menu4).performClick();
        FloorGuideActivity guide = next(mall, FloorGuideActivity.class);
        assertEquals(1, ((RecyclerView) guide.findViewById(R.id.recyclerview_item)).getAdapter().getItemCount());
        mall.findViewById(R.id.ll_menu5).performClick();
        MallServiceActivity services = next(mall, MallServiceActivity.class);
        RecyclerView devices = services.findViewById(R.id.recyclerview);
        // After the click, row 0 is fetched again and shows img_zoom and a horizontal list of 2
        // items.
        StubBackend.row(devices, 0).findViewById(R.id.rl_frame).performClick();
        assertEquals(View.VISIBLE, StubBackend.row(devices, 0).findViewById(R.id.img_zoom).getVisibility());
        assertEquals(2, ((RecyclerView) StubBackend.row(devices, 0).findViewById(R.id.horizontalSelectedView)).getAdapter().getItemCount());

        // The same button toggles. The first tap follows and the second cancels, with a settle
        // after each so each toast matches its reply.
        mall.findViewById(R.id.header_collect).performClick();
        StubBackend.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        mall.findViewById(R.id.header_collect).performClick();
        StubBackend.settle();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());

        // 我的关注 lists the one shop of the mall that this user follows, as the list behind its arrow.
        assertEquals(1, ((RecyclerView) mall.findViewById(R.id.recyclerview_products)).getAdapter().getItemCount());
        // The arrow opens FollowShop4MallActivity. Its first row names the one followed shop that
        // the recyclerview_products count above also shows.
        mall.findViewById(R.id.img_arrow).performClick();
        FollowShop4MallActivity follows = next(mall, FollowShop4MallActivity.class);
        TextView followed = StubBackend.row(follows.findViewById(R.id.rcv_follow_shop), 0).findViewById(R.id.tv_name);
        assertEquals("禾木面馆·青禾汇店", followed.getText().toString());
        mall.findViewById(R.id.ll_menu6).performClick();
        // Read from the application shadow, and GifBoxActivity is built from that intent and
        // settled before its exchange-rule text is read.
        Intent boxStart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GifBoxActivity box = Robolectric.buildActivity(GifBoxActivity.class, boxStart).setup().get();
        StubBackend.settle();
        assertEquals("780积分=300乐乐币", text(box, R.id.tv_duihuan_rules));
    }

    @Test
    public void scenePageFillsItsTabsAndAShopOpensItsDetail() {
        // SCENE_MALL_KEY is a String id, as MALL_KEY is.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SceneMallActivity.class).putExtra("SCENE_MALL_KEY", "101");
        SceneMallActivity scene = Robolectric.buildActivity(SceneMallActivity.class, start).setup().get();
        StubBackend.settle();
        assertEquals("青禾汇购物中心", text(scene, R.id.tv_mall_name));
        ViewPager pages = scene.findViewById(R.id.vp);
        assertEquals(4, pages.getAdapter().getCount());

        RecyclerView floors = scene.findViewById(R.id.rv_shop_list);
        // The floor list nests a shop list in each row: row 0 of the floors holds rv_child_shop,
        // and its first shop starts HomeShopDetailActivity with SHOP_ID_KEY "202".
        RecyclerView shops = StubBackend.row(floors, 0).findViewById(R.id.rv_child_shop);
        StubBackend.row(shops, 0).performClick();
        Intent next = shadowOf(scene).getNextStartedActivity();
        assertEquals(HomeShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("SHOP_ID_KEY"));
    }

    @Test
    public void joiningAMallNeedsTheAgreementTickedAndMakesAMember() {
        StubBackend.signIn("13800000002", "qwe12345");
        // Mall 102 is used because this user is not yet its member, as the 加入会员 text shows.
        HomeMallActivity mall = openMall("102");
        assertEquals("加入会员", text(mall, R.id.tvvipdes));
        mall.findViewById(R.id.llvip).performClick();
        StubBackend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // The first tap on tv_open_ok comes before v_user_ok is ticked and only brings the warning
        // toast. No settle is needed before that check.
        dialog.findViewById(R.id.tv_open_ok).performClick();
        assertEquals("请勾选同意再进行开通", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.v_user_ok).performClick();
        dialog.findViewById(R.id.tv_open_ok).performClick();
        StubBackend.settle();
        assertEquals("已成为会员", ShadowToast.getTextOfLatestToast());
        assertEquals("会员专享", text(mall, R.id.tvvipdes));
        // A newly built HomeMallActivity for 102 also shows 会员专享, so the membership is not held
        // only in the first screen's views.
        assertEquals("会员专享", text(openMall("102"), R.id.tvvipdes));
    }
}
