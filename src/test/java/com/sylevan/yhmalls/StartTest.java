package com.sylevan.yhmalls;

import static org.junit.Assert.assertTrue;

import com.sylevan.yhmalls.main.MainActivity;
import com.sylevan.yhmalls.module_home.business.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: from the launcher, through the consent dialog and the guide, to the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void firstRunReachesMainActivityWithItsHomeTab() {
        MainActivity main = new AppWalk(null).firstRun();
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof HomeFragment && fragment.isVisible()));
    }
}
