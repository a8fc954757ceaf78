/*
 * Drives the news flash into an activity's detail page and on to one of its goods, checking the
 * extras each screen hands the next. A signed-in user opens the news list and taps the first row.
 * The detail page is then built from the captured intent, so the id travels as a real tap would
 * send it. The detail page's follow button, its product count and its 更多 sheet are checked in
 * turn.
 */
package com.sylevan.yhmalls.module_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.module_home.business.merchandise.MerchandiseDetailActivity;
import com.sylevan.yhmalls.module_home.business.merchandise.detail.MerchandiseGoodsDetailActivity;
import com.sylevan.yhmalls.module_home.business.news.FastNewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The news flash and an activity's detail with its goods. */
@RunWith(RobolectricTestRunner.class)
public class MerchandiseTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void newsFlashOpensTheActivityWhichTheUserFollows() {
        StubBackend.signIn("13800000002", "qwe12345");
        FastNewsActivity news = Robolectric.buildActivity(FastNewsActivity.class).setup().get();
        StubBackend.settle();
        RecyclerView rows = news.findViewById(R.id.rcv_news);
        StubBackend.row(rows, 0).findViewById(R.id.llyout_content).performClick();
        Intent next = shadowOf(news).getNextStartedActivity();
        // The news row passes the activity id as a string extra, so a numeric extra under this key
        // would not satisfy the check.
        assertEquals("401", next.getStringExtra("MERCHANDISE_DETAIL_KEY"));

        MerchandiseDetailActivity detail = Robolectric.buildActivity(MerchandiseDetailActivity.class, next).setup().get();
        StubBackend.settle();
        TextView follow = detail.findViewById(R.id.tv_follow);
        assertEquals("关注活动", follow.getText().toString());
        follow.performClick();
        StubBackend.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // One tap both raises the toast and relabels the button, without reopening the page.
        assertEquals("已关注", follow.getText().toString());

        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerViewProducts)).getAdapter().getItemCount());
        detail.findViewById(R.id.tvmore).performClick();
        StubBackend.row(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_goods), 0).findViewById(R.id.rl_frame).performClick();
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(MerchandiseGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // Unlike the activity id, the goods id travels as a long. The -1 default makes a missing
        // extra fail the check rather than pass as zero.
        assertEquals(507, goods.getLongExtra("GOODS_ID_KEY", -1));
    }
}
