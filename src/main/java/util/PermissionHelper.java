/*
 * Runs a runtime permission request in steps. requestPermissions answers at once when everything
 * is granted and may show a rationale dialog first; then ask registers a Pending as application
 * lifecycle callbacks before the system request. When the requesting activity pauses for the
 * system dialog and then resumes, deliver checks the grants again and calls the callback once.
 * Only one request is tracked at a time, in the static pending field.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.a3733.gamebox.R;

/**
 * Runtime permissions. Granted permissions answer at once; otherwise the system asks, and the
 * answer is delivered when the activity resumes after the system dialog.
 */
public final class PermissionHelper {

    private static final int REQUEST_CODE = 0x5A;

    /**
     * The one request still waiting for an answer, or null; ask replaces it and finish clears it.
     */
    private static Pending pending;

    private PermissionHelper() {
    }

    private static final class Pending implements Application.ActivityLifecycleCallbacks {
        final Activity activity;
        final String[] permissions;
        final PermissionCallback callback;
        /**
         * Set on the first pause, so a resume counts only after the activity has left the
         * foreground, as it does while the system dialog is up.
         */
        boolean paused;

        Pending(Activity activity, String[] permissions, PermissionCallback callback) {
            this.activity = activity;
            this.permissions = permissions;
            this.callback = callback;
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                paused = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            // The system dialog pauses the activity; its answer is in once the activity resumes.
            if (a == activity && paused) {
                deliver(this);
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                // A destroyed activity ends the request with no callback at all; unregistering
                // here also stops the Application from holding the activity.
                finish(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }

    /**
     * All permissions must be granted; an empty array counts as granted, so requestPermissions
     * then calls onGranted at once.
     */
    public static boolean isGranted(Activity activity, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; when the system would explain them, {@code reason} is shown first
     * (cancel there counts as denied).
     */
    public static void requestPermissions(Activity activity, String[] permissions, String reason,
                                          PermissionCallback callback) {
        if (ActivityUtils.isInvalid(activity) || callback == null) {
            return;
        }
        if (isGranted(activity, permissions)) {
            callback.onGranted(true);
            return;
        }
        boolean explain = false;
        for (String p : permissions) {
            // The rationale dialog is used when the system advises explaining at least one of the
            // permissions, usually after an earlier refusal.
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        // A null or empty reason skips the dialog and asks directly.
        if (explain && reason != null && !reason.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(reason)
                    .setCancelable(false)
                    .setNegativeButton(R.string.util_cancel, (d, w) -> callback.onDenied())
                    .setPositiveButton(R.string.util_ok, (d, w) -> ask(activity, permissions, callback))
                    .show();
        } else {
            ask(activity, permissions, callback);
        }
    }

    private static void ask(Activity activity, String[] permissions, PermissionCallback callback) {
        if (pending != null) {
            // An earlier unanswered request is dropped without calling its callback.
            finish(pending);
        }
        pending = new Pending(activity, permissions, callback);
        // Registering before the request makes sure the pause caused by the system dialog is seen.
        activity.getApplication().registerActivityLifecycleCallbacks(pending);
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    private static void deliver(Pending p) {
        // Unregistering first makes this Pending fire only once, even if the callback causes
        // another pause and resume.
        finish(p);
        if (isGranted(p.activity, p.permissions)) {
            p.callback.onGranted(true);
        } else {
            p.callback.onDenied();
        }
    }

    private static void finish(Pending p) {
        p.activity.getApplication().unregisterActivityLifecycleCallbacks(p);
        // The static field is cleared only while it still points at p, so finishing an older
        // request does not drop a newer one.
        if (pending == p) {
            pending = null;
        }
    }
}
