/*
 * One test builds MainActivity without signing in, finds HomeFragment among its fragments and
 * checks the counts of hot activities and pager pages and the nearest-mall title. It then taps the
 * nearest-mall block and expects SceneMallActivity with that mall's id.
 */
package com.sylevan.yhmalls.module_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylevan.yhmalls.StubBackend;
import com.sylevan.yhmalls.main.MainActivity;
import com.sylevan.yhmalls.module_home.business.HomeFragment;
import com.sylevan.yhmalls.module_home.business.mall.home.SceneMallActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Home tab fills in from the stand-in's malls, tags and activities. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void homeTabShowsHotActivitiesTabsAndTheNearestMall() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.settle();
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get().requireView();
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.recyclerview_exec_acti)).getAdapter().getItemCount());
        // The expected count is kept as 1 + 3, four pages in all.
        assertEquals(1 + 3, ((ViewPager) home.findViewById(R.id.vp_home)).getAdapter().getCount());
        assertEquals("离您最近: 青禾汇购物中心", ((TextView) home.findViewById(R.id.tv_near_title)).getText().toString());

        // Tapping the block starts SceneMallActivity with SCENE_MALL_KEY as the String "101", the
        // same mall named in tv_near_title.
        home.findViewById(R.id.rlyout_near_content).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SceneMallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("SCENE_MALL_KEY"));
    }
}
