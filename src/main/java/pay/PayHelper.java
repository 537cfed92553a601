/*
 * Reports whether the device lacks a connected active network, and treats a missing App or
 * ConnectivityManager as not blocked.
 */
package pay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.a3733.gamebox.app.App;

/** Whether requests to the backend are blocked at the moment (no network connection). */
public final class PayHelper {

    private PayHelper() {
    }

    public static boolean isBlocked() {
        App app = App.get();
        if (app == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network (null) counts as blocked, and so does a network that exists but is not
        // connected yet.
        return info == null || !info.isConnected();
    }
}
