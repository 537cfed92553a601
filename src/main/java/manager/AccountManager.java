/*
 * A process-wide singleton that forwards named account events to the analytics singleton.
 */
package manager;

import android.app.Activity;

import app.coupon.SensorsAnalytics;

/** Account actions worth recording (e.g. "logout"), tracked as analytics events. */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void recordEvent(Activity activity, String event) {
        // Only the event name is passed on.
        SensorsAnalytics.INSTANCE.trackEvent(event);
    }
}
