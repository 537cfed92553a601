/*
 * Opens the customer-service page in the in-app WebViewActivity, using the URL from
 * ServerConfig.ServiceUrlProvider. Nothing happens for a closed activity.
 */
package pay;

import android.app.Activity;

import app.api.ServerConfig;

import com.a3733.gamebox.ui.etc.WebViewActivity;

import util.ActivityUtils;

/** Opens the customer-service contact page. */
public final class ContactHelper {

    private ContactHelper() {
    }

    public static void openContact(Activity activity) {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        WebViewActivity.start(activity, ServerConfig.ServiceUrlProvider.getUrl());
    }
}
