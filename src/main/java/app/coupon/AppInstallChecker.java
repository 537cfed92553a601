/*
 * Reports whether a package is installed by asking PackageManager for its info.
 * NameNotFoundException means not installed, and a null activity or empty name returns false
 * without asking.
 */
package app.coupon;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/** Asks the package manager whether an app is installed. */
public final class AppInstallChecker {

    private AppInstallChecker() {
    }

    public static boolean isInstalled(Activity activity, String packageName) {
        if (activity == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
