/*
 * Blocks the test thread until a condition holds, giving up after 15 seconds of wall-clock time.
 * Each pass runs pending main-looper work, checks the condition, then sleeps 20 ms, and a timeout
 * fails the test with the given name.
 */
package com.example.adtest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: HTTP callbacks arrive there from OkHttp's threads. */
public final class Await {
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling before the check lets a callback that was posted before the call be seen on
            // the first pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
