package com.sylevan.yhmalls;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.sylevan.yhmalls.stubserver.StubServer;

import org.junit.rules.ExternalResource;

/** Starts the stand-in backend (stubs/server) on loopback and points the app's HttpClient at it. */
public class StubBackend extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("yhmalls.api.base", server.getBaseUrl());
    }

    /** Runs the main looper for a second of its clock while the backend's replies come in. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    protected void after() {
        System.clearProperty("yhmalls.api.base");
        server.stop();
    }
}
