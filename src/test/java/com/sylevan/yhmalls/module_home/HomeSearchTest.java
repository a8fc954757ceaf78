/*
 * Both tests start HomeSearchActivity through open(). The first types a keyword, expects a single
 * result row and follows it to HomeMallActivity. The second runs the search action on an empty
 * input and expects a warning toast and no started activity.
 */
package com.sylevan.yhmalls.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.baselib.bean.SearchType;
import com.sylevan.yhmalls.module_home.business.mall.home.HomeMallActivity;
import com.sylevan.yhmalls.module_home.business.search.HomeSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Global search from the Home search bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    /**
     * Each test starts from the same intent carrying SearchType(0) under "SearchType", and settles
     * once so the hot list is filled before it returns.
     */
    private static HomeSearchActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class)
                .putExtra("SearchType", new SearchType(0));
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, start).setup().get();
        StubBackend.settle();
        return search;
    }

    @Test
    public void keywordSuggestsTheMallAndItsRowOpensTheMall() {
        HomeSearchActivity search = open();
        assertEquals(4, ((RecyclerView) search.findViewById(R.id.rcv_search_hot)).getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.tv_search_input)).setText("青禾汇购物");
        // After the settle that follows the typed keyword, the result list is visible and holds
        // exactly one row.
        StubBackend.settle();
        RecyclerView results = search.findViewById(R.id.recyclerview_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());

        // The click goes to llyout_search_root inside the row. MALL_KEY is expected as the String
        // "101", not as a number.
        StubBackend.row(results, 0).findViewById(R.id.llyout_search_root).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeMallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("MALL_KEY"));
    }

    @Test
    public void searchingWithNothingTypedWarnsAndOpensNothing() {
        HomeSearchActivity search = open();
        ((EditText) search.findViewById(R.id.tv_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No settle is needed here: the toast is checked straight after the search action on the
        // empty input, and assertNull confirms that nothing was started.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
