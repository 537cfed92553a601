/*
 * Shows short toasts and ignores a null context or empty text.
 */
package util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts; a null context or an empty text shows nothing. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the toast from holding on to an activity that may finish
        // while the toast shows.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
