/*
 * Checks ARouter's route tables against a fixed list of path and class pairs by navigating to each
 * path in turn inside one Robolectric application. A route to a fragment returns the new fragment,
 * whose class is compared. A route to an activity starts it and returns null, so the test reads
 * the started intent from the application's shadow instead. The StubBackend rule is active around
 * the test.
 */
package com.sylevan.yhmalls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every path the code builds reaches its registered screen through ARouter's generated tables. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    /**
     * A JUnit rule, applied around each test method of this class.
     */
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * Each row is a path and the fully qualified class registered for it. The class name need not
     * end with the path's last segment, as for /vip/PointDetailedActivity, so the table states
     * each target exactly.
     */
    private static final String[][] ROUTES = {
            {"/app/ToBePayActivity", "com.sylevan.yhmalls.ToBePayActivity"},
            {"/arrive/GoodsDetailActivity", "com.sylevan.yhmalls.module_arrive_shop.goods.GoodsDetailActivity"},
            {"/common/BaseWebActivity", "com.sylevan.yhmalls.common.web.BaseWebActivity"},
            {"/common/ClickMsgDetailActivity", "com.sylevan.yhmalls.common.msg.detail.ClickMsgDetailActivity"},
            {"/common/HomeMsgActivity", "com.sylevan.yhmalls.common.msg.HomeMsgActivity"},
            {"/common/LoginNewActivity", "com.sylevan.yhmalls.common.login.LoginNewActivity"},
            {"/forget/ForgetPwdActivity", "com.sylevan.yhmalls.common.update_pwd.ForgetPwdActivity"},
            {"/home/GoodsMerchandiseDetailActivity", "com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity"},
            {"/home/HomeBrandActivity", "com.sylevan.yhmalls.module_home.business.brand.home.HomeBrandActivity"},
            {"/home/HomeMallActivity", "com.sylevan.yhmalls.module_home.business.mall.home.HomeMallActivity"},
            {"/home/HomeShopActivity", "com.sylevan.yhmalls.module_home.business.shop.home.HomeShopActivity"},
            {"/list/ArriveShopListActivity", "com.sylevan.yhmalls.module_arrive_shop.list.ArriveShopListActivity"},
            {"/main/MainActivity", "com.sylevan.yhmalls.main.MainActivity"},
            {"/mine/ChangePointPayPasswordActivity", "com.sylevan.yhmalls.module_mine.info.ChangePointPayPasswordActivity"},
            {"/mine/ChangesUserActivity", "com.sylevan.yhmalls.module_mine.info.ChangesUserActivity"},
            {"/mine/CouponCenterActivity", "com.sylevan.yhmalls.module_mine.coupon.center.CouponCenterActivity"},
            {"/mine/CouponDetailActivity", "com.sylevan.yhmalls.module_mine.coupon.detail.CouponDetailActivity"},
            {"/mine/CouponMallActivity", "com.sylevan.yhmalls.module_mine.coupon.home.mall.CouponMallActivity"},
            {"/mine/ForGetPasswordActivity", "com.sylevan.yhmalls.module_mine.info.ForGetPasswordActivity"},
            {"/mine/GoodsStockDetailActivity", "com.sylevan.yhmalls.module_mine.get_goods.detail.GoodsStockDetailActivity"},
            {"/mine/HomeAddressActivity", "com.sylevan.yhmalls.module_mine.address.HomeAddressActivity"},
            {"/mine/HomePointsOrderActivity", "com.sylevan.yhmalls.module_mine.order.points.HomePointsOrderActivity"},
            {"/mine/OpenBillActivity", "com.sylevan.yhmalls.module_mine.order.normal.bill.OpenBillActivity"},
            {"/mine/OrderDetailActivity", "com.sylevan.yhmalls.module_mine.order.normal.detail.OrderDetailActivity"},
            {"/mine/PayOrderDetailsActivity", "com.sylevan.yhmalls.module_mine.points.activitys.PayOrderDetailsActivity"},
            {"/mine/PaySucceedActivity", "com.sylevan.yhmalls.module_mine.pay.success.PaySucceedActivity"},
            {"/mine/PointDetailedActivity", "com.sylevan.yhmalls.module_mine.points.activitys.PointDetailedActivity"},
            {"/mine/PointMallPaySuccessActivity", "com.sylevan.yhmalls.module_mine.home.PointMallPaySuccessActivity"},
            {"/mine/PointOrderActivity", "com.sylevan.yhmalls.module_mine.points.activitys.PointOrderActivity"},
            {"/mine/PointProductDetaileActivity", "com.sylevan.yhmalls.module_mine.points.activitys.PointProductDetaileActivity"},
            {"/mine/PointSpecialActivity", "com.sylevan.yhmalls.module_mine.points.activitys.PointSpecialActivity"},
            {"/mine/QRCodeActivity", "com.sylevan.yhmalls.module_mine.qr_code.QRCodeActivity"},
            {"/mine/UpdateAddressActivity", "com.sylevan.yhmalls.module_mine.address.edit.UpdateAddressActivity"},
            {"/preface/HomePrefaceActivity", "com.sylevan.yhmalls.module_preface.home.HomePrefaceActivity"},
            {"/preface/PrefaceDetailActivity", "com.sylevan.yhmalls.module_preface.article.detail.PrefaceDetailActivity"},
            {"/vip/BrandVIPHomeActivity", "com.sylevan.yhmalls.module_vip.brand.BrandVIPHomeActivity"},
            {"/vip/GifBoxDetailActivity", "com.sylevan.yhmalls.module_vip.gifbox.GifBoxDetailActivity"},
            {"/vip/GiftBoxSubmitOrderActivity", "com.sylevan.yhmalls.module_vip.gifbox.GiftBoxSubmitOrderActivity"},
            {"/vip/MallVIPHomeActivity", "com.sylevan.yhmalls.module_vip.mall.MallVIPHomeAct"},
            {"/vip/PointDetailedActivity", "com.sylevan.yhmalls.module_vip.gifbox.GifBoxActivity"},
            {"/vip/VipChildGifBoxFragment", "com.sylevan.yhmalls.module_vip.weight.VipChildGifBoxFragment"},
            {"/vip/VipTabSmartParkFragment", "com.sylevan.yhmalls.module_vip.weight.VipTabSmartParkFragment"},
            {"/vip/WaitPayActivity", "com.sylevan.yhmalls.module_vip.gifbox.WaitPayActivity"}
    };

    @Test
    public void eachPathStartsItsScreen() throws Exception {
        // The application's shadow records the activities started below.
        Application app = RuntimeEnvironment.getApplication();
        // Rows are checked in order, and the first mismatch stops the test.
        for (String[] route : ROUTES) {
            Object result = ARouter.getInstance().build(route[0]).navigation();
            // A non-null result is taken to be the route's target itself, here a fragment
            // instance.
            if (result != null) {
                // The path is the failure message, so a failing row names itself.
                assertEquals(route[0], route[1], result.getClass().getName());
            } else {
                // getNextStartedActivity returns and removes the oldest unread started intent, so
                // each row reads the one its own navigation started.
                Intent started = shadowOf(app).getNextStartedActivity();
                // A path that starts nothing leaves null here, and comparing null with the
                // expected class fails the row. A path that started some other class fails the
                // same way, showing that class's name.
                assertEquals(route[0], route[1], started == null ? null : started.getComponent().getClassName());
            }
        }
    }
}
