package com.sylevan.yhmalls;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (`mvn test -Dtest=StartApp`): with the stand-in backend, launches the
 * manifest's launcher activity and follows the app as a user would, a first run then a later run.
 * It prints the screens reached and saves a PNG of each in target/screenshots, on a tall screen
 * so that a whole tab shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
public class StartApp {
    @Rule
    public final StubBackend backend = new StubBackend();

    @Test
    public void start() {
        AppWalk walk = new AppWalk(new File("target/screenshots"));
        walk.firstRun();
        walk.laterRun();
        for (String screen : walk.reached) {
            System.out.println("Reached: " + screen);
        }
    }
}
