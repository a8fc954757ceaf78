/*
 * Starts screens of module_mine directly, since no other screen in the app starts them, and checks
 * each against StubBackend. These cover order feedback, the older order list, activity reminders,
 * the points-rule web page, the blogger application with an ID photo, and goods reviews. The photo
 * is reused from OrdersTest.photo(). Each test builds its activity with Robolectric, signs in
 * first where the screen needs a user, and settles after backend steps.
 */
package com.sylevan.yhmalls.module_mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.module_mine.home.CommentDetailActivity;
import com.sylevan.yhmalls.module_mine.home.PointMallGoodsDetailActivity;
import com.sylevan.yhmalls.module_mine.home.ProductCommentListActivity;
import com.sylevan.yhmalls.module_mine.info.AuthorActivity;
import com.sylevan.yhmalls.module_mine.order.normal.HomeMyOrderActivity;
import com.sylevan.yhmalls.module_mine.order.normal.HomeMyOrderFragment;
import com.sylevan.yhmalls.module_mine.points.activitys.PointRuleActivity;
import com.sylevan.yhmalls.module_mine.points.activitys.QueryServerActivity;
import com.sylevan.yhmalls.module_mine.remind.RemindActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Screens of module_mine that nothing starts, each started directly. */
@RunWith(RobolectricTestRunner.class)
public class UnlaunchedMineTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void orderFeedbackIsSentToService() {
        StubBackend.signIn();
        // The order number comes in as an extra. Submitting with empty fields only shows a toast,
        // before any request is made.
        QueryServerActivity query = Robolectric.buildActivity(QueryServerActivity.class,
                new Intent().putExtra("orderNumber", "P20240501001")).setup().get();
        query.findViewById(R.id.bt_up_load).performClick();
        assertEquals("请输入完整信息!", ShadowToast.getTextOfLatestToast());
        StubBackend.settle();
        ((EditText) query.findViewById(R.id.et_person_name)).setText("周一禾");
        ((EditText) query.findViewById(R.id.et_person_phone)).setText("13800000001");
        ((EditText) query.findViewById(R.id.et_query)).setText("券未到账");
        query.findViewById(R.id.bt_up_load).performClick();
        StubBackend.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldOrderListShowsTheUsersOrders() {
        StubBackend.signIn();
        HomeMyOrderActivity orders = Robolectric.buildActivity(HomeMyOrderActivity.class).setup().get();
        StubBackend.settle();
        // Takes the first HomeMyOrderFragment attached; its list holds the user's single order.
        Fragment all = orders.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeMyOrderFragment).findFirst().get();
        assertEquals(1, ((RecyclerView) all.requireView().findViewById(R.id.rcv_order)).getAdapter().getItemCount());
    }

    @Test
    public void remindedActivityIsListed() {
        StubBackend.signIn();
        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
        // A reminder for activity 401 is added through the screen's view model, with an empty
        // observer on the returned LiveData. loadData() is then called again so the list is read
        // after the add.
        remind.mRemindVM.addActiWakeup(401L).observe(remind, response -> { });
        StubBackend.settle();
        remind.loadData();
        StubBackend.settle();
        assertEquals(1, ((RecyclerView) remind.findViewById(R.id.rcv_remind)).getAdapter().getItemCount());
    }

    @Test
    public void pointsRulePageIsLoaded() {
        PointRuleActivity rule = Robolectric.buildActivity(PointRuleActivity.class).setup().get();
        // Nothing is settled here; the check only needs the URL the web view was told to load at
        // startup.
        assertEquals("http://outer.mall.example/integralRule.html",
                shadowOf((WebView) rule.findViewById(R.id.webload)).getLastLoadedUrl());
    }

    @Test
    public void bloggerInvitationNeedsIdentityThenOpensGallery() throws java.io.IOException {
        StubBackend.signIn();
        AuthorActivity author = Robolectric.buildActivity(AuthorActivity.class).setup().get();
        // Submitting with no identity data is refused with a toast.
        author.findViewById(R.id.bt_commit).performClick();
        assertEquals("身份信息不正确", ShadowToast.getTextOfLatestToast());
        author.findViewById(R.id.rl_add_user_id).performClick();
        Intent next = shadowOf(author).getNextStartedActivity();
        // Compared by name string; the picker screen belongs to the picture library.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", next.getComponent().getClassName());
        // The ID card's photo is uploaded and read: the user's name and ID number go with the code.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(OrdersTest.photo());
        StubBackend.settle();
        assertEquals("林小满", ((TextView) author.findViewById(R.id.tv_real_name)).getText().toString());
        ((EditText) author.findViewById(R.id.et_invitation_code)).setText("YH2024");
        author.findViewById(R.id.bt_commit).performClick();
        StubBackend.settle();
        // The submitted review carries the ID number read from the photo, not one typed by the
        // user.
        assertEquals("310106199506180027", backend.server().received("article/addBloggerReview").get("idCard"));
    }

    @Test
    public void pointGoodsReviewsAreListedAndOpened() {
        StubBackend.signIn();
        PointMallGoodsDetailActivity detail = Robolectric.buildActivity(PointMallGoodsDetailActivity.class,
                new Intent().putExtra("goodsId", "601")).setup().get();
        StubBackend.settle();
        // The detail page shows the newest review's text and puts an image view first in its
        // large-image container.
        assertEquals("杯子保温很好。", ((TextView) detail.findViewById(R.id.tv_comment_text)).getText().toString());
        org.junit.Assert.assertTrue(((android.view.ViewGroup) detail.findViewById(R.id.ll_detail_big_image)).getChildAt(0) instanceof android.widget.ImageView);
        detail.findViewById(R.id.tv_check_all).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductCommentListActivity.class.getName(), next.getComponent().getClassName());

        ProductCommentListActivity comments = Robolectric.buildActivity(ProductCommentListActivity.class, next).setup().get();
        StubBackend.settle();
        RecyclerView list = comments.findViewById(R.id.rcv_comment_list);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView types = comments.findViewById(R.id.rcv_comment_list_head);
        // The type header is laid out 720x100 so both filter chips exist as children. The second
        // one is the good-review filter.
        types.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 720, 100);
        assertEquals(2, types.getChildCount());
        TextView good = types.getChildAt(1).findViewById(R.id.tv_comment_type);
        assertEquals("好评", good.getText().toString());
        // Filtering re-queries the backend, and the list drops from 2 reviews to 1.
        good.performClick();
        StubBackend.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals("杯子保温很好。", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment_text)).getText().toString());
        // Clicking a review's text opens that review's detail, which names the reviewed product.
        list.getChildAt(0).findViewById(R.id.tv_comment_text).performClick();
        next = shadowOf(comments).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());

        CommentDetailActivity comment = Robolectric.buildActivity(CommentDetailActivity.class, next).setup().get();
        StubBackend.settle();
        assertEquals("保温随行杯", ((TextView) comment.findViewById(R.id.tv_comment_detail_product_name)).getText().toString());
    }
}
