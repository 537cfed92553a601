/*
 * Guards around an Activity: the state checks decide whether UI work may still run on it. The
 * start and status-bar helpers use isInvalid to do nothing on a null, finishing or destroyed
 * activity instead of failing.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

/**
 * Activity state checks and plain-Intent starts.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True when the activity is null, finishing or destroyed, i.e. no UI should be shown on it. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The opposite of {@link #isInvalid(Activity)}. */
    public static boolean isActivityAlive(Activity activity) {
        return !isInvalid(activity);
    }

    /** A null activity counts as finishing. */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /** A null activity counts as destroyed. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    /**
     * Builds an explicit Intent to the target class; nothing starts when the activity is invalid.
     */
    public static void startActivity(Activity activity, Class<? extends Activity> target) {
        if (isInvalid(activity)) {
            return;
        }
        activity.startActivity(new Intent(activity, target));
    }

    public static void startActivity(Activity activity, Intent intent) {
        // A null intent is ignored, the same way as an invalid activity.
        if (isInvalid(activity) || intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Dark status-bar icons on a light background (true) or light icons (false); needs API 23.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // Below API 23 the light-status-bar flag does not exist, so the call is skipped and the
        // icons keep their current colour.
        if (isInvalid(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags first and then setting or clearing only one bit keeps every
        // other system UI flag, such as full-screen flags, as it was.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
