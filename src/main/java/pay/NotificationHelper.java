/*
 * Sends the user to the system settings screen for this app's notifications, choosing the Intent
 * by API level; a null activity does nothing.
 */
package pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Opens the system page of this app's notification settings. */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static void open(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // From API 26 a dedicated notification-settings screen exists and takes the package as an
        // extra; earlier versions open the general app-details page, addressed by a package: URI
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
