/*
 * Reads screen metrics: the status-bar height from the framework dimension resource, and the
 * screen size in pixels from display metrics.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and status-bar height. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Height of the system status bar in px, 0 when the system has none. */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, which gives 0 here.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** {width, height} in px. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getScreenWidth() {
        // Unlike getScreenSize, this reads the system resources, so it needs no Context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
