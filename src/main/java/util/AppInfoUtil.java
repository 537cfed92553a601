/*
 * Reads this app's versionName from the PackageManager and never returns null.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /** The installed version name of this app, "" when the package manager has none. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // Both a missing versionName and a NameNotFoundException give the empty string, so
            // callers can show the result directly.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
