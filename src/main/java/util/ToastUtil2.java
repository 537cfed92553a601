/*
 * Small user actions on an activity: pausing a thread, opening a group deep link in an external
 * app with a toast when no app handles it, and copying text to the clipboard with a confirmation
 * toast. Each action checks the activity first.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.a3733.gamebox.R;

/** Small actions that end in a toast: copying, joining a QQ group, a short pause. */
public final class ToastUtil2 {

    private ToastUtil2() {
    }

    /** Pauses the calling thread for {@code millis} ms (nothing when the activity is gone). */
    public static void delay(Activity activity, long millis) {
        if (ActivityUtils.isInvalid(activity) || millis <= 0) {
            return;
        }
        // SystemClock.sleep blocks the calling thread and ignores interrupts; on the main thread
        // it freezes the UI for the whole pause.
        SystemClock.sleep(millis);
    }

    /** Opens the QQ app on the group of the given key; toasts when QQ is not there. */
    public static void joinQqGroup(Activity activity, String key) {
        if (ActivityUtils.isInvalid(activity) || TextUtils.isEmpty(key)) {
            return;
        }
        // The key is URI-encoded and appended to the fixed link prefix.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + Uri.encode(key)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, activity.getString(R.string.util_qq_missing));
        }
    }

    /** Puts the text on the clipboard and toasts. */
    public static void copyText(Activity activity, String text) {
        if (activity == null || text == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" names the clip; an empty string is still copied and still confirmed
        // with a toast.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show(activity, activity.getString(R.string.util_copied));
    }
}
