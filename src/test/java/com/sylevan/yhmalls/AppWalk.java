/*
 * Drives the app's launch screens in Robolectric and records the name of each screen in reached,
 * in the order reached, optionally saving a picture of it. firstRun and laterRun build
 * SplashActivity, act on it, and move on through next. next checks the activity the previous one
 * started and then builds it. Every step is followed by StubBackend.settle before anything is
 * read.
 */
package com.sylevan.yhmalls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylevan.yhmalls.main.MainActivity;
import com.sylevan.yhmalls.main.R;
import com.sylevan.yhmalls.main.guide.GuideActivity;
import com.sylevan.yhmalls.main.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Follows the app from its launcher as a user does: what the start command and its test run. */
public final class AppWalk {
    /**
     * Screen names in the order reached; their count also numbers the screenshot files.
     */
    public final List<String> reached = new ArrayList<>();
    private final File screenshots;

    /** screenshots: the folder for a PNG of each screen reached, or null for none. */
    public AppWalk(File screenshots) {
        this.screenshots = screenshots;
    }

    /** First run: the privacy dialog, agree, the four guide pages, then MainActivity. */
    public MainActivity firstRun() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StubBackend.settle();
        // If no fragment has this tag, the next line throws and the walk fails.
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("ios_first_run");
        reach("SplashActivity, privacy dialog", consent.getDialog().getWindow().getDecorView());
        consent.getDialog().findViewById(R.id.bt_ok).performClick();
        StubBackend.settle();
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_hy);
        // Visits every page the adapter reports, so the loop ends on the last page, whose image is
        // clicked below.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            StubBackend.settle();
            reach("GuideActivity, page " + (page + 1), guide.getWindow().getDecorView());
        }
        View lastImage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .requireView().findViewById(R.id.iv_xx);
        lastImage.performClick();
        StubBackend.settle();
        return next(guide, MainActivity.class);
    }

    /** A later run: the splash countdown, then MainActivity. */
    public MainActivity laterRun() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StubBackend.settle();
        reach("SplashActivity, countdown", splash.getWindow().getDecorView());
        // Advances the main looper's clock by four seconds, running every task due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return next(splash, MainActivity.class);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the intent that was started instead, or with null when none was.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName()
                    + " but " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StubBackend.settle();
        reach(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private void reach(String screen, View root) {
        reached.add(screen);
        if (screenshots == null) return;
        // A screen that was never laid out has width 0. It is given a fixed 720×1280 layout so the
        // bitmap has a size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        screenshots.mkdirs();
        // File names number screens from 01 and replace each run of other characters with one
        // underscore; the first screen gives 01-SplashActivity_privacy_dialog.png.
        File file = new File(screenshots, String.format("%02d-%s.png", reached.size(), screen.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // IO errors become unchecked, which stops the walk.
            throw new RuntimeException(e);
        }
    }
}
