/*
 * Exercises the articles section: browsing a category tab, searching by title, and the detail
 * page's collect, follow, comment and share actions. It also checks the empty comment view, the
 * collected, history and followed-author lists, opening the publish screen, and a detail start
 * without an id. The helpers start a screen from a given intent and settle the backend, build the
 * detail intent from an article id, and lay out a list to read its top row's title. Actions done
 * in one test show up in later list screens of the same test because the backend keeps them.
 */
package com.sylevan.yhmalls.module_preface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.widget.MultiStateView;
import com.sylevan.yhmalls.module_preface.article.detail.MoreChatActivity;
import com.sylevan.yhmalls.module_preface.article.detail.PrefaceDetailActivity;
import com.sylevan.yhmalls.module_preface.article.publish.PublishArticleActivity;
import com.sylevan.yhmalls.module_preface.follow.FavoriteActivity;
import com.sylevan.yhmalls.module_preface.follow.FollowAuthorActivity;
import com.sylevan.yhmalls.module_preface.home.HomePrefaceActivity;
import com.sylevan.yhmalls.module_preface.home.PrefaceCategoryFragment;
import com.sylevan.yhmalls.module_preface.search.PrefaceSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The articles: browse, detail, my collected/browsed/author articles, publish. */
@RunWith(RobolectricTestRunner.class)
public class PrefaceTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * Unlike OrdersTest.open, the intent is used as given, including null, with no extras merged
     * in.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StubBackend.settle();
        return activity;
    }

    private static Intent detail(long id) {
        // The id goes in as a long under the detail screen's own key, so callers pass article ids
        // such as 1001.
        return new Intent().putExtra(PrefaceDetailActivity.BUNDLE_KEY, id);
    }

    private static String firstTitle(RecyclerView list) {
        // Raw ints used as measure specs carry no mode bits, so they act as unspecified sizes. The
        // layout call then fixes a 1080x1920 frame, and child 0 is the top row.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void categoryTabListsItsArticlesAndSearchFindsOneByTitle() {
        HomePrefaceActivity home = open(HomePrefaceActivity.class, null);
        // The home screen builds two fragments, and the first category fragment attached is the
        // one read.
        assertEquals(2, home.getMFragmentList().size());
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PrefaceCategoryFragment).findFirst().get();
        // Settled again because the tab's own list loads after the home screen's first settle.
        StubBackend.settle();
        RecyclerView list = tab.requireView().findViewById(R.id.rcv_preface_category);
        assertEquals("青禾汇亲子半日游", firstTitle(list));

        home.findViewById(R.id.ll_search).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        PrefaceSearchActivity search = open(PrefaceSearchActivity.class, next);
        ((EditText) search.findViewById(R.id.tv_search_input)).setText("咖啡");
        StubBackend.settle();
        RecyclerView found = search.findViewById(R.id.rv_search_data);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("山岚咖啡的三种喝法", firstTitle(found));
    }

    @Test
    public void detailCollectsFollowsCommentsAndShares() {
        StubBackend.signIn();
        PrefaceDetailActivity detail = open(PrefaceDetailActivity.class, detail(1001));
        assertEquals("青禾汇亲子半日游", ((TextView) detail.findViewById(R.id.tv_article_title)).getText().toString());

        detail.findViewById(R.id.header_collection).performClick();
        StubBackend.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tv_attention_act).performClick();
        StubBackend.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.show_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_box_input)).setText("好去处");
        input.findViewById(R.id.tv_box_send).performClick();
        StubBackend.settle();
        RecyclerView comments = detail.findViewById(R.id.rcv_comments);
        assertEquals(2, comments.getAdapter().getItemCount());
        // a later read of the comments returns the new one on top of the stand-in's
        PrefaceDetailActivity again = open(PrefaceDetailActivity.class, detail(1001));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rcv_comments)).getAdapter().getItemCount());

        detail.findViewById(R.id.header_share).performClick();
        // Sharing goes through the share sheet's WeChat entry and ends with the success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechatClickView).performClick();
        StubBackend.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreCommentsOfAnArticleWithoutCommentsShowTheEmptyView() {
        MoreChatActivity more = open(MoreChatActivity.class, new Intent().putExtra("mPrefaceID", 1002L));
        // Article 1002 has no comments, so the list's multi-state view ends in EMPTY.
        assertEquals(MultiStateView.ViewState.EMPTY, more.<MultiStateView>findViewById(R.id.msv).getViewState());
    }

    @Test
    public void collectedArticleIsListedAndFollowedAuthorOpensTheirArticles() {
        StubBackend.signIn();
        PrefaceDetailActivity detail = open(PrefaceDetailActivity.class, detail(1002));
        // Only article 1002 is collected. Following the author is done from 1001, so the collected
        // list holds one article while the history holds both opened ones.
        detail.findViewById(R.id.header_collection).performClick();
        StubBackend.settle();
        // the author is followed from their other article, which is not collected
        open(PrefaceDetailActivity.class, detail(1001)).findViewById(R.id.tv_attention_act).performClick();
        StubBackend.settle();

        // The title extra chooses which list FavoriteActivity shows: collected articles here,
        // browsing history below.
        FavoriteActivity collected = open(FavoriteActivity.class, new Intent().putExtra("title", "收藏文章"));
        RecyclerView list = collected.findViewById(R.id.rv_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("山岚咖啡的三种喝法", firstTitle(list));
        FavoriteActivity history = open(FavoriteActivity.class, new Intent().putExtra("title", "浏览历史"));
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.rv_view)).getAdapter().getItemCount());

        FollowAuthorActivity authors = open(FollowAuthorActivity.class, null);
        RecyclerView rows = authors.findViewById(R.id.rv_view);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The followed author's row reports two articles, and clicking it passes author id 2001 on
        // to the list of that author's articles.
        assertEquals("文章:2", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.rl_jump).performClick();
        Intent next = shadowOf(authors).getNextStartedActivity();
        assertEquals("2001", next.getStringExtra("authorId"));
        FavoriteActivity own = open(FavoriteActivity.class, next);
        assertEquals(2, ((RecyclerView) own.findViewById(R.id.rv_view)).getAdapter().getItemCount());
    }

    @Test
    public void publishOpensFromTheArticlesHome() {
        HomePrefaceActivity home = open(HomePrefaceActivity.class, null);
        home.findViewById(R.id.iv_publish).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PublishArticleActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(open(PublishArticleActivity.class, next).isFinishing());
    }

    @Test
    public void detailWithoutAnArticleIdCloses() {
        // finish() in onCreate keeps Android from starting the screen, so no reply reaches it.
        PrefaceDetailActivity detail = Robolectric.buildActivity(PrefaceDetailActivity.class, new Intent()).create().get();
        StubBackend.settle();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}
