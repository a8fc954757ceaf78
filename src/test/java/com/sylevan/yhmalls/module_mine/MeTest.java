/*
 * Exercises the Me section's screens for a signed-in user: profile, addresses, followed brands,
 * footprints, feedback, help, about us, cooperation applications, settings and smart parking. Most
 * tests open a screen through the helpers shared from OrdersTest. They drive taps and text input,
 * then check toasts, list counts, started intents or what the stub backend received. Photo forms
 * share pickPhoto, and the province, city and district forms share pickFirstChoices. Its rows must
 * be opened in order, because a city chosen before its province is refused.
 */
package com.sylevan.yhmalls.module_mine;

import static com.sylevan.yhmalls.module_mine.OrdersTest.assertUploaded;
import static com.sylevan.yhmalls.module_mine.OrdersTest.click;
import static com.sylevan.yhmalls.module_mine.OrdersTest.next;
import static com.sylevan.yhmalls.module_mine.OrdersTest.open;
import static com.sylevan.yhmalls.module_mine.OrdersTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.base.BaseApplication;
import com.sylevan.yhmalls.baselib.widget.MultiStateView;
import com.sylevan.yhmalls.module_mine.address.HomeAddressActivity;
import com.sylevan.yhmalls.module_mine.address.edit.UpdateAddressActivity;
import com.sylevan.yhmalls.module_mine.complaint.HomeComplaintActivity;
import com.sylevan.yhmalls.module_mine.cooperation.HomeCooperationActivity;
import com.sylevan.yhmalls.module_mine.cooperation.brand.BrandCooperationActivity;
import com.sylevan.yhmalls.module_mine.cooperation.mall.MallCooperationActivity;
import com.sylevan.yhmalls.module_mine.follow.brand.FollowBrandActivity;
import com.sylevan.yhmalls.module_mine.foot.FootHistoryActivity;
import com.sylevan.yhmalls.module_mine.home.ZHTCActivity;
import com.sylevan.yhmalls.module_mine.info.MessageSendActivity;
import com.sylevan.yhmalls.module_mine.info.NickNameActivity;
import com.sylevan.yhmalls.module_mine.info.UserInfoActivity;
import com.sylevan.yhmalls.module_mine.setting.SettingActivity;
import com.sylevan.yhmalls.module_mine.us.AboutUsActivity;
import com.sylevan.yhmalls.module_mine.us.FeedBackActivity;
import com.sylevan.yhmalls.module_mine.us.QuestionDetailActivity;
import com.sylevan.yhmalls.module_mine.us.UseAppGuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, addresses, follows, footprints, feedback, help, settings. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * The rule field is public as JUnit requires. The same instance is handed to assertUploaded
     * and queried through server() to inspect the requests a test made.
     */
    @Rule
    public final StubBackend backend = new StubBackend();

    @Before
    public void signIn() {
        // MainActivity starts the SDKs (Fresco among them) before any Me screen opens.
        BaseApplication.initSdk();
        StubBackend.signIn();
    }

    /**
     * Reads a TextView's current text as a plain string, so the assertions compare against what
     * the screen shows.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the form's add-photo control and picks a photo; the picker asks for the camera and storage first, as a person allows on a device. */
    private static void pickPhoto(Activity form) throws IOException {
        // Granting camera and storage on the shadow application before the tap keeps the picker
        // from stopping at a permission request.
        shadowOf(BaseApplication.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.imgs).performClick();
        StubBackend.settle();
        // The tap opens the picker. The photo result is then handed straight to
        // PictureSelectionConfig.listener instead of being chosen through the gallery screens, so
        // the tap must come first.
        PictureSelectionConfig.listener.onResult(photo());
        StubBackend.settle();
    }

    /** Opens each row's wheel picker in turn and takes its first choice (完成). */
    private static void pickFirstChoices(Activity form, int... rows) {
        // Rows are taken in the order given, and each wheel is closed with 完成 before the next row
        // opens, because a city row tapped before a province is chosen is refused.
        for (int row : rows) {
            form.findViewById(row).performClick();
            StubBackend.settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_completed).performClick();
        }
    }

    @Test
    public void profileAvatarIsUploadedAndNicknameSaved() throws IOException {
        UserInfoActivity profile = open(UserInfoActivity.class, null);
        assertEquals("林小满", text(profile, R.id.tv_nickname));
        profile.findViewById(R.id.rl_header).performClick();
        // The avatar is submitted as soon as the photo comes back, with no save tap, and the
        // upload is checked against the editUserInfo endpoint and its headerImg field.
        PictureSelectionConfig.listener.onResult(photo());
        StubBackend.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertUploaded(backend, "open/member/app/user/editUserInfo", "headerImg");
        profile.findViewById(R.id.rl_busness).performClick();
        // The nickname screen is started for a result. Its intent is taken from the shadow so that
        // the answer can later be delivered to this same request.
        Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
        NickNameActivity nickName = org.robolectric.Robolectric.buildActivity(NickNameActivity.class, asked).setup().get();
        ((EditText) nickName.findViewById(R.id.et_change_name)).setText("小满同学");
        nickName.findViewById(R.id.bt_save).performClick();
        assertTrue(nickName.isFinishing());
        // Robolectric does not pass results between separately built activities on its own, so the
        // nickname screen's result code and intent are fed back to the profile by hand before
        // saving.
        shadowOf(profile).receiveResult(asked, shadowOf(nickName).getResultCode(), shadowOf(nickName).getResultIntent());
        profile.findViewById(R.id.bt_change_user).performClick();
        StubBackend.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A freshly opened profile shows the saved name, so the change outlived the page that made
        // it.
        assertEquals("小满同学", text(open(UserInfoActivity.class, null), R.id.tv_nickname));
    }

    @Test
    public void addressIsAddedEditedAndDeleted() {
        HomeAddressActivity book = open(HomeAddressActivity.class, null);
        RecyclerView list = book.findViewById(R.id.rcv_addr);
        // The starting count is read rather than assumed, so the later checks hold whatever
        // addresses the stub already has.
        int before = list.getAdapter().getItemCount();
        book.findViewById(R.id.tv_add_address).performClick();
        UpdateAddressActivity add = next(book, UpdateAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("林小满");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("静安寺路1号");
        add.findViewById(R.id.tv_save).performClick();
        // Save is refused while no area is chosen, even with name, phone and detail filled.
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.rl_area).performClick();
        com.sylevan.yhmalls.module_mine.address.region.RegionActivity region =
                next(add, com.sylevan.yhmalls.module_mine.address.region.RegionActivity.class);
        // Each region level opens a new RegionActivity. Two taps on first rows open the next two
        // levels, and the third tap, on the last level, closes the picker and fills the area
        // field.
        for (int level = 0; level < 2; level++) {
            click(region.findViewById(R.id.recyclerview), 0, R.id.tv_region);
            region = next(region, com.sylevan.yhmalls.module_mine.address.region.RegionActivity.class);
        }
        click(region.findViewById(R.id.recyclerview), 0, R.id.tv_region);
        assertTrue(region.isFinishing());
        assertFalse(text(add, R.id.et_area).isEmpty());
        add.findViewById(R.id.tv_save).performClick();
        StubBackend.settle();
        assertTrue(add.isFinishing());

        // The reopened book lists the new address as its last row, at index before, which is the
        // row whose edit button is tapped next.
        book = open(HomeAddressActivity.class, null);
        list = book.findViewById(R.id.rcv_addr);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        click(list, before, R.id.img_edit);
        UpdateAddressActivity edit = next(book, UpdateAddressActivity.class);
        edit.findViewById(R.id.tv_save).performClick();
        StubBackend.settle();
        assertEquals("地址更新成功", ShadowToast.getTextOfLatestToast());
        // The edit screen is rebuilt from the intent of the one just saved, so the delete acts on
        // the same address.
        edit = open(UpdateAddressActivity.class, edit.getIntent());
        edit.findViewById(R.id.tv_right).performClick();
        StubBackend.settle();
        assertEquals("地址已删除", ShadowToast.getTextOfLatestToast());
        // After deletion the count returns to its value before the add.
        assertEquals(before, open(HomeAddressActivity.class, null).<RecyclerView>findViewById(R.id.rcv_addr).getAdapter().getItemCount());
    }

    @Test
    public void addressIsChosenForAnOrder() {
        // The Order_Add_Address extra puts the book in choosing mode, where tapping a row returns
        // that address as a result.
        HomeAddressActivity book = open(HomeAddressActivity.class, new Intent().putExtra("Order_Add_Address", "Order_Add_Address"));
        click(book.findViewById(R.id.rcv_addr), 0, R.id.ll_temp);
        // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(book).getResultCode());
        assertTrue(shadowOf(book).getResultIntent().hasExtra("address"));
    }

    @Test
    public void followedBrandsAreListedAndUnfollowed() {
        FollowBrandActivity brands = open(FollowBrandActivity.class, new Intent().putExtra("followType", 2));
        RecyclerView list = brands.findViewById(R.id.rcv_brand);
        assertEquals(2, list.getAdapter().getItemCount());
        click(list, 0, R.id.tv_follow);
        // Unfollowing removes the row from the open list at once, and the reopened list shows that
        // the change was kept.
        assertEquals(1, list.getAdapter().getItemCount());
        brands = open(FollowBrandActivity.class, new Intent().putExtra("followType", 2));
        assertEquals(1, brands.<RecyclerView>findViewById(R.id.rcv_brand).getAdapter().getItemCount());
    }

    @Test
    public void footprintsAreShown() {
        FootHistoryActivity foot = open(FootHistoryActivity.class, null);
        // The state view reaches CONTENT once the footprints have loaded.
        assertEquals(MultiStateView.ViewState.CONTENT, foot.<MultiStateView>findViewById(R.id.msv_foot).getViewState());
        assertTrue(foot.findViewById(R.id.tv_right).getParent() == foot.findViewById(R.id.tv_title).getParent());
    }

    @Test
    public void feedbackWithAPhotoIsSent() throws IOException {
        HomeComplaintActivity feedback = open(HomeComplaintActivity.class, new Intent().putExtra("title_key", "意见反馈"));
        assertEquals("功能建议", text(feedback, R.id.tv_tab1));
        // Tapping the first tab chooses 功能建议 as the feedback type. With text and a photo, this
        // enables the commit button.
        feedback.findViewById(R.id.tv_tab1).performClick();
        EditText text = feedback.findViewById(R.id.et_complaint_des);
        text.setText("希望增加夜间模式");
        // The photo result is passed to the activity's onResult directly, without opening the
        // picker.
        feedback.onResult(photo());
        assertTrue(feedback.findViewById(R.id.tv_commit_complaint).isEnabled());
        feedback.findViewById(R.id.tv_commit_complaint).performClick();
        StubBackend.settle();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        // Sending ends on FeedBackActivity, and the upload is checked against the userFeedback
        // endpoint and its imgs field.
        assertUploaded(backend, "open/member/app/feedback/userFeedback", "imgs");
    }

    @Test
    public void feedbackRefusesEmoji() {
        HomeComplaintActivity feedback = open(HomeComplaintActivity.class, new Intent().putExtra("title_key", "意见反馈"));
        EditText text = feedback.findViewById(R.id.et_complaint_des);
        // The text ends in a surrogate-pair character. The filter rejects the whole input, leaving
        // the field empty, and names the characters it allows.
        text.setText("好\uD83D\uDE00");
        assertEquals("仅支持字母、数字、汉字和标点符号", ShadowToast.getTextOfLatestToast());
        assertEquals("", text.getText().toString());
    }

    @Test
    public void helpQuestionVoteLocksBothButtons() {
        UseAppGuideActivity help = open(UseAppGuideActivity.class, null);
        RecyclerView faq = help.findViewById(R.id.rv_faq);
        assertEquals(2, faq.getAdapter().getItemCount());
        // Measuring and laying out with a fixed size creates the view holders. Without a layout
        // pass, findViewHolderForAdapterPosition returns null.
        faq.measure(0, 0);
        faq.layout(0, 0, 1080, 4000);
        faq.findViewHolderForAdapterPosition(0).itemView.performClick();
        QuestionDetailActivity question = next(help, QuestionDetailActivity.class);
        question.findViewById(R.id.tv_good).performClick();
        StubBackend.settle();
        // A single vote makes both buttons unclickable, so neither a second vote nor a switch of
        // answer is possible.
        assertFalse(question.findViewById(R.id.tv_good).isClickable());
        assertFalse(question.findViewById(R.id.tv_no_good).isClickable());
    }

    @Test
    public void aboutUsOpensTheServiceTerms() {
        AboutUsActivity about = open(AboutUsActivity.class, null);
        about.findViewById(R.id.rl_app_service_protocol).performClick();
        Intent web = shadowOf(BaseApplication.instance).getNextStartedActivity();
        // The service terms open in the web screen, whose address travels in the WEB_URL extra.
        assertEquals("http://outer.example/service.html", web.getStringExtra("WEB_URL"));
    }

    @Test
    public void pushDialogRebuiltAfterARotationStillConfirms() {
        ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup();
        StubBackend.settle();
        // The first tap raises the close-push question, and recreate then rebuilds the activity as
        // a rotation would.
        about.get().findViewById(R.id.switch_off).performClick();
        about.recreate();
        StubBackend.settle();
        Switch push = about.get().findViewById(R.id.switch_off);
        push.setChecked(false);
        // The question is found by its tag in the new activity's fragment manager, so it was
        // restored with the recreated page.
        DialogFragment ask = (DialogFragment) about.get().getSupportFragmentManager().findFragmentByTag("close_push");
        ask.getDialog().findViewById(R.id.bt_ok_close).performClick();
        // After the switch is set off, pressing bt_ok_close on the restored dialog leaves it
        // checked, so the rebuilt dialog still acts on the new page's switch.
        assertTrue(push.isChecked());
    }

    @Test
    public void brandCooperationIsAppliedForWithAPhoto() throws IOException {
        HomeCooperationActivity cooperation = open(HomeCooperationActivity.class, null);
        cooperation.findViewById(R.id.rlbrand).performClick();
        BrandCooperationActivity brand = next(cooperation, BrandCooperationActivity.class);
        int[] fields = {R.id.tv_symbol_tag_des, R.id.tv_shops_count, R.id.tv_peoplename, R.id.tv_peoplephone};
        String[] values = {"青禾家居，原创木作", "12", "林小满", "13800000001"};
        // Fields and values are paired by index, so the two arrays must keep the same length and
        // order.
        for (int i = 0; i < fields.length; i++) ((EditText) brand.findViewById(fields[i])).setText(values[i]);
        brand.findViewById(R.id.rlshi).performClick();
        // Choosing a city before a province is refused with this toast.
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        // The first choice of each wheel gives 上海市 as the province.
        pickFirstChoices(brand, R.id.rlsheng, R.id.rlshi, R.id.rlqu, R.id.rlyetai);
        assertEquals("上海市", text(brand, R.id.tvsheng));
        brand.findViewById(R.id.rltype).performClick();
        // The type sheet's first entry is picked before the photo, which completes the form.
        StubBackend.row(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_type), 0).findViewById(R.id.tv_brand).performClick();
        pickPhoto(brand);
        brand.findViewById(R.id.tvconfirm).performClick();
        StubBackend.settle();
        assertEquals("品牌入驻申请成功", ShadowToast.getTextOfLatestToast());
        // The upload check names the brandEnter endpoint and its brandImage field.
        assertUploaded(backend, "cooperation/brandEnter", "brandImage");
    }

    @Test
    public void mallCooperationPicksAProvinceCityAndDistrict() throws IOException {
        HomeCooperationActivity cooperation = open(HomeCooperationActivity.class, null);
        cooperation.findViewById(R.id.rlmall).performClick();
        MallCooperationActivity mall = next(cooperation, MallCooperationActivity.class);
        pickFirstChoices(mall, R.id.rlsheng, R.id.rlshi, R.id.rlqu);
        // The first wheel choices give 上海市, 上海市 and 静安区, joined here with spaces.
        assertEquals("上海市 上海市 静安区", text(mall, R.id.tvsheng) + " " + text(mall, R.id.tvshi) + " " + text(mall, R.id.tvqu));
        int[] fields = {R.id.tv_symbol_tag_des, R.id.tv_mall_addr, R.id.tv_mall_are, R.id.tv_shops_count, R.id.tv_peoplename, R.id.tv_peoplephone};
        String[] values = {"静安广场", "静安寺路1号", "30000", "120", "林小满", "13800000001"};
        for (int i = 0; i < fields.length; i++) ((EditText) mall.findViewById(fields[i])).setText(values[i]);
        mall.findViewById(R.id.rlyetai).performClick();
        StubBackend.row(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_type), 0).findViewById(R.id.tv_brand).performClick();
        pickPhoto(mall);
        mall.findViewById(R.id.tvconfirm).performClick();
        StubBackend.settle();
        assertEquals("商场入驻申请成功", ShadowToast.getTextOfLatestToast());
        assertUploaded(backend, "cooperation/placeEnter", "placeImage");
        // Besides the image, the stub server's record of the placeEnter call holds the mall name
        // typed into the first field.
        assertEquals("静安广场", backend.server().received("cooperation/placeEnter").get("placeName"));
    }

    @Test
    public void settingsClearTheCacheAndOpenPushSettings() throws IOException {
        // A 4096-byte file in the cache directory gives the cache a size to report, so clearing
        // visibly changes the label.
        try (FileOutputStream out = new FileOutputStream(new File(BaseApplication.instance.getCacheDir(), "page.cache"))) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = open(SettingActivity.class, null);
        String before = text(settings, R.id.tv_size);
        settings.findViewById(R.id.rl_clean).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Only a change in the size label is checked, not its new value.
        assertNotEquals(before, text(settings, R.id.tv_size));
        settings.findViewById(R.id.rl_notice).performClick();
        // The notice row opens the push message settings screen.
        assertEquals(MessageSendActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartParkingShowsItsTitle() {
        ZHTCActivity parking = open(ZHTCActivity.class, null);
        assertEquals("智慧停车", text(parking, R.id.tv_title));
        // The left header button closes the parking screen.
        parking.findViewById(R.id.header_left).performClick();
        assertTrue(parking.isFinishing());
    }
}
