/*
 * Shows three fixed shapes of AlertDialog with button labels from app resources. Each does nothing
 * when ActivityUtils reports the activity invalid, so no dialog is attached to an activity that is
 * going away.
 */
package util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.a3733.gamebox.R;

/** Plain AlertDialogs. */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** A question with Cancel and OK; OK runs {@code onOk}. */
    public static void showDialog(Activity activity, String msg, DialogInterface.OnClickListener onOk) {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        // The Cancel button has no listener, so it only closes the dialog; a null onOk has the
        // same effect on OK.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton(R.string.util_cancel, null)
                .setPositiveButton(R.string.util_ok, onOk)
                .show();
    }

    /** An error with a title and one OK button. */
    public static void showErrorDialog(Activity activity, String title, String msg) {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        // The single OK button only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.util_ok, null)
                .show();
    }

    /** A message with "retry" ({@code onRetry}) and "exit" ({@code onExit}); not cancelable. */
    public static void showTwoButtonDialog(Activity activity, String msg,
                                           DialogInterface.OnClickListener onRetry,
                                           DialogInterface.OnClickListener onExit) {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        // With cancelable off, back presses and taps outside do nothing, so the user must pick
        // retry or exit; either button also closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.util_retry, onRetry)
                .setNegativeButton(R.string.util_exit, onExit)
                .show();
    }
}
