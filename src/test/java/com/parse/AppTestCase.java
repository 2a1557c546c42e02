package com.parse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;

/**
 * Base of the app's tests: Robolectric makes the app, and so initializes Parse, anew for each
 * test, which Parse allows only once per process unless its plugins are reset.
 */
public abstract class AppTestCase {

    @After
    public void resetParse() {
        // After every test, so the next test's new app may call Parse.initialize again.
        ParsePlugins.reset();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 10 ms give the ten seconds; each round runs posted main-thread work and
        // lets background callbacks arrive.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Fails the test if done never held.
        assertTrue(done.getAsBoolean());
    }
}
