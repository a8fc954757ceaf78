/*
 * Exercises the signed-in user's order screens end to end: points orders, return and refund
 * requests with a photo, invoice applications and pickup vouchers. A rule-managed StubBackend
 * answers every request, and each test is signed in by the @Before method first. Screens are
 * chained as the app would chain them. open() starts the first screen, and next() follows the
 * intent that screen queued, so extras carry over. settle() runs after every step that reaches the
 * backend. photo() and assertUploaded() are also reached from other test classes in the package,
 * which use them to hand in a picked picture and to check what was stored.
 */
package com.sylevan.yhmalls.module_mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.module_mine.get_goods.GetGoodsActivity;
import com.sylevan.yhmalls.module_mine.get_goods.detail.GoodsStockDetailActivity;
import com.sylevan.yhmalls.module_mine.order.BackOrderActivity;
import com.sylevan.yhmalls.module_mine.order.normal.bill.OpenBillActivity;
import com.sylevan.yhmalls.module_mine.order.normal.detail.RequestAfterMarketSuccessActivity;
import com.sylevan.yhmalls.module_mine.order.normal.detail.RequestOrderAfterMarket;
import com.sylevan.yhmalls.module_mine.order.normal.detail.ReturnGoodsMoneyAcitivity;
import com.sylevan.yhmalls.module_mine.order.points.HomePointsOrderActivity;
import com.sylevan.yhmalls.module_mine.order.points.PointOrderFragment;
import com.sylevan.yhmalls.module_mine.order.points.Record;
import com.sylevan.yhmalls.module_mine.points.activitys.PayOrderDetailsActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's orders, after-sales, invoices and pickup vouchers. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * Runs before each test, so every screen below starts for a signed-in user.
     */
    @Before
    public void signIn() {
        StubBackend.signIn();
    }

    /**
     * Builds the launch intent against the application context and copies any extras onto it. It
     * then runs the activity through setup() to resume and calls settle(), so the returned screen
     * already shows its loaded data. A null extras value just starts the screen bare.
     */
    static <T extends Activity> T open(Class<T> type, Intent extras) {
        Intent intent = new Intent(BaseApplication.instance, type);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StubBackend.settle();
        return activity;
    }

    /**
     * Follows the start request that from queued, failing at once if it targets another class.
     * Building the activity from that same intent keeps whatever extras the caller put on it.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StubBackend.settle();
        return activity;
    }

    /**
     * measure(0, 0) passes unspecified specs, and the layout gives a 20000-pixel-tall frame so
     * that rows well below the top are bound too. Without a layout,
     * findViewHolderForAdapterPosition returns null and the click would throw.
     */
    static void click(RecyclerView list, int position, int viewId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        StubBackend.settle();
    }

    /**
     * The exact bytes written into the photo file. assertUploaded compares what the backend stored
     * against these.
     */
    private static final byte[] PHOTO = "a photo from the gallery".getBytes();

    /** A picked photo as the picture selector hands it back: a file with its compressed path. */
    static List<LocalMedia> photo() throws IOException {
        // The file sits in the app's cache directory and is rewritten on every call, so repeated
        // calls reuse one path.
        File file = new File(BaseApplication.instance.getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), PHOTO);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        // Wrapped in an ArrayList because List.of gives an immutable list, and the receiver gets a
        // list it can change.
        return new ArrayList<>(List.of(media));
    }

    /** The request to path carried in field the key that the cloud storage's stand-in keeps the photo under. */
    static void assertUploaded(StubBackend backend, String path, String field) {
        // Reads the named field from the request the backend received at path, uses that value as
        // the storage key, and checks that the stored bytes equal PHOTO. The check therefore fails
        // if the field is missing or points at other content.
        assertArrayEquals(PHOTO, backend.server().stored(backend.server().received(path).get(field)));
    }

    /**
     * Rows are looked up by order id each time, not by fixed index, because deleting or refreshing
     * can reorder or shorten the list.
     */
    private static int positionOf(RecyclerView list, String orderId) {
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Assumes every row in the adapter's data is a Record. A missing id fails the test with a
        // message instead of returning -1.
        for (int i = 0; i < rows.size(); i++) if (((Record) rows.get(i)).getId().equals(orderId)) return i;
        throw new AssertionError("order " + orderId + " not listed");
    }

    @Test
    public void myOrdersListsConfirmsReceiptAndDeletes() {
        // The controller is kept so that the screen can later be paused and resumed after the
        // detail page closes.
        ActivityController<HomePointsOrderActivity> shown = Robolectric.buildActivity(HomePointsOrderActivity.class).setup();
        StubBackend.settle();
        HomePointsOrderActivity orders = shown.get();
        // Several order tabs may be attached; the one whose "index" argument is 0 holds the full
        // list.
        PointOrderFragment all = (PointOrderFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PointOrderFragment && f.requireArguments().getInt("index") == 0).findFirst().get();
        RecyclerView list = all.requireView().findViewById(R.id.rv_point_orders);
        assertEquals(4, list.getAdapter().getItemCount());
        // Order 802 has a confirm-receipt button whose text is set but which stays hidden. Only
        // the shipped order offers confirmation.
        TextView receipt = StubBackend.row(list, positionOf(list, "802")).findViewById(R.id.tv_point_to_pay);
        assertEquals("确认收货", receipt.getText().toString());
        assertEquals(View.GONE, receipt.getVisibility());

        // A shipped order (state 300) shows 去确认收货 in its row: the row opens the order page, whose 确认收货 confirms.
        View shipped = StubBackend.row(list, positionOf(list, "804"));
        TextView toConfirm = shipped.findViewById(R.id.tv_point_get_ok);
        assertEquals("去确认收货", toConfirm.getText().toString());
        assertTrue(toConfirm.isShown());
        // Clicking the row's container, not the button, is what starts the order detail page.
        click(list, positionOf(list, "804"), R.id.ll_point_item_click);
        PayOrderDetailsActivity detail = next(orders, PayOrderDetailsActivity.class);
        View confirmReceipt = detail.findViewById(R.id.tv_point_to_pay);
        assertEquals(View.VISIBLE, confirmReceipt.getVisibility());
        confirmReceipt.performClick();
        StubBackend.settle();
        assertEquals("确认收货", ShadowToast.getTextOfLatestToast());
        // Confirming receipt both shows the toast and closes the detail page.
        assertTrue(detail.isFinishing());
        // The test expects the list to be re-read on resume: order 804 then moves from state 300
        // to 400 without reopening the screen.
        shown.pause().resume();
        StubBackend.settle();
        assertEquals(400, all.getOrderList().get(positionOf(list, "804")).getState());

        click(list, positionOf(list, "804"), R.id.tv_point_delete_order);
        // The confirmation is a DialogFragment on the tab's child fragment manager, found by its
        // tag, and its confirm view id comes from baselib's R.
        Dialog confirm = ((DialogFragment) all.getChildFragmentManager().findFragmentByTag("delete_order_dialog")).getDialog();
        confirm.findViewById(com.sylevan.yhmalls.baselib.R.id.tv_commit).performClick();
        StubBackend.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One successful delete takes the list from 4 rows to 3.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void returnAndRefundIsSubmittedAndFollowedUp() throws IOException {
        // Order 803 offers the combined return-goods-and-refund option, which leads to the request
        // form.
        RequestOrderAfterMarket choose = open(RequestOrderAfterMarket.class, new Intent().putExtra("orderId", "803"));
        assertEquals(View.VISIBLE, choose.findViewById(R.id.rl_return_goods_and_money).getVisibility());
        choose.findViewById(R.id.rl_return_goods_and_money).performClick();
        ReturnGoodsMoneyAcitivity request = next(choose, ReturnGoodsMoneyAcitivity.class);
        // Submitting before a reason is picked only shows a toast, so no settle() is needed there.
        request.findViewById(R.id.bt_return_money_commit_ok).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        request.findViewById(R.id.ll_return_money_reason).performClick();
        // The reason picker is the newest dialog. Its first reason is picked through the shared
        // click() helper and then confirmed.
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(reasons.findViewById(R.id.recyclerview_reasons), 0, R.id.ll_item_reason);
        reasons.findViewById(R.id.bt_reason_confirm).performClick();
        ((EditText) request.findViewById(R.id.et_input_return_reason)).setText("尺寸不合适");
        // The photo is handed straight to the form's result callback, as if the picture selector
        // had returned it.
        request.onResult(photo());
        request.findViewById(R.id.bt_return_money_commit_ok).performClick();
        StubBackend.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The image field of the submit request must name the key under which the photo bytes were
        // stored.
        assertUploaded(backend, "open/mall/order/refund/return/submitOrder", "img");
        Intent status = shadowOf(request).getNextStartedActivity();
        assertEquals(RequestAfterMarketSuccessActivity.class.getName(), status.getComponent().getClassName());

        // The after-sales list then shows exactly the one request just submitted, with its applied
        // state.
        BackOrderActivity followUp = open(BackOrderActivity.class, null);
        RecyclerView list = followUp.findViewById(R.id.rv_point_orders);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView state = StubBackend.row(list, 0).findViewById(R.id.tv_back_order_state);
        assertEquals("退款已申请", state.getText().toString());
    }

    @Test
    public void invoiceIsAppliedFor() {
        // billAccount and isBillSuccess are passed explicitly here. The other invoice tests pass
        // only the order id.
        OpenBillActivity bill = open(OpenBillActivity.class, new Intent().putExtra("orderId", "801")
                .putExtra("billAccount", "0.0").putExtra("isBillSuccess", false));
        ((EditText) bill.findViewById(R.id.et_input_taitou)).setText("林小满");
        ((EditText) bill.findViewById(R.id.et_input_email)).setText("xiaoman@example.com");
        bill.findViewById(R.id.bt_open_bill_confirm).performClick();
        StubBackend.settle();
        // On success the form is hidden and the success view is shown in its place.
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tv_apply_bill_success).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.ll_content_bill).getVisibility());
    }

    @Test
    public void companyInvoiceNeedsATaxNumber() {
        OpenBillActivity bill = open(OpenBillActivity.class, new Intent().putExtra("orderId", "801"));
        // Choosing the second type makes the tax number field part of the check on submit.
        bill.findViewById(R.id.rb_2).performClick();
        StubBackend.settle();
        ((EditText) bill.findViewById(R.id.et_input_taitou)).setText("青禾设计有限公司");
        ((EditText) bill.findViewById(R.id.et_input_email)).setText("xiaoman@example.com");
        ((EditText) bill.findViewById(R.id.et_input_tax_num)).setText("");
        bill.findViewById(R.id.bt_open_bill_confirm).performClick();
        StubBackend.settle();
        // An empty tax number stops the submit with a toast, and the success view is never shown.
        assertEquals("请填写纳税人识别号", ShadowToast.getTextOfLatestToast());
        assertFalse(bill.findViewById(R.id.tv_apply_bill_success).getVisibility() == View.VISIBLE);
    }

    @Test
    public void personalInvoiceCarriesNoCompanyTaxNumber() {
        OpenBillActivity bill = open(OpenBillActivity.class, new Intent().putExtra("orderId", "801"));
        // A tax number is typed while the second type is chosen, and then the first type is picked
        // again. The sent request must carry an empty taxId, not the typed value.
        bill.findViewById(R.id.rb_2).performClick();
        StubBackend.settle();
        ((EditText) bill.findViewById(R.id.et_input_tax_num)).setText("91310000MA1K000000");
        bill.findViewById(R.id.rb_1).performClick();
        ((EditText) bill.findViewById(R.id.et_input_taitou)).setText("林小满");
        ((EditText) bill.findViewById(R.id.et_input_email)).setText("xiaoman@example.com");
        bill.findViewById(R.id.bt_open_bill_confirm).performClick();
        StubBackend.settle();
        assertEquals("", backend.server().received("open/mall/invoice/add/apply").get("taxId"));
    }

    @Test
    public void invoiceWithTheBackendOutOfReachShowsANetworkMessage() {
        OpenBillActivity bill = open(OpenBillActivity.class, new Intent().putExtra("orderId", "801"));
        ((EditText) bill.findViewById(R.id.et_input_taitou)).setText("林小满");
        ((EditText) bill.findViewById(R.id.et_input_email)).setText("xiaoman@example.com");
        // Stopping the backend makes the next request fail, and the screen reports it with its
        // network-error toast.
        backend.server().stop();
        bill.findViewById(R.id.bt_open_bill_confirm).performClick();
        StubBackend.settle();
        assertEquals("网络异常,请点击重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickupVouchersAreCountedAndOpenTheirCode() {
        GetGoodsActivity vouchers = open(GetGoodsActivity.class, null);
        // The count header is checked against the backend's two vouchers.
        assertEquals("当前共有2张提货凭证", ((TextView) vouchers.findViewById(R.id.tvgetNums)).getText().toString());
        RecyclerView list = vouchers.findViewById(R.id.rcv_stock);
        // Laid out by hand rather than through click(), because the whole row, not a child view,
        // is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        GoodsStockDetailActivity detail = next(vouchers, GoodsStockDetailActivity.class);
        // Only checks that the voucher detail has loaded some name, not which one.
        assertTrue(((TextView) detail.findViewById(R.id.tvname)).getText().length() > 0);
    }
}
