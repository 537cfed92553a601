/*
 * Filters double taps for every caller and thread, timed by elapsed time since boot so changes to
 * the wall clock do not affect it.
 */
package util;

import android.os.SystemClock;

/** Drops repeated taps: a call within {@link #INTERVAL_MS} of the last accepted one is "fast". */
public final class ClickGuard {

    public static final long INTERVAL_MS = 500L;

    /**
     * Starting at -500 lets the first call through. Rejected calls keep the mark: after a call
     * accepted at 1000 ms, one at 1300 is fast and one at 1500 is accepted.
     */
    private static long lastAccepted = -INTERVAL_MS;

    private ClickGuard() {
    }

    /** True when the previous accepted call was less than 500 ms ago; otherwise records this one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAccepted < INTERVAL_MS) {
            return true;
        }
        lastAccepted = now;
        return false;
    }
}
