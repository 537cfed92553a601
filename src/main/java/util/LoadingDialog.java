/*
 * Keeps at most one loading dialog for the whole app in static fields. Every show first dismisses
 * the previous dialog, then builds a Dialog with a transparent window that holds a spinner and a
 * message, and remembers it with its activity held weakly. dismiss can be called from anywhere,
 * for example CacheCleaner.onCleared, and does nothing when no dialog is showing.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a3733.gamebox.R;

import java.lang.ref.WeakReference;

/**
 * The app-wide loading dialog (one at a time: showing it on another activity closes the old one).
 */
public final class LoadingDialog {

    private static Dialog sDialog;
    /**
     * Held weakly so the static state does not keep a finished activity in memory.
     */
    private static WeakReference<Activity> sDialogActivity;

    private LoadingDialog() {
    }

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, String msg) {
        // Defaults: back closes the dialog and a tap outside does not.
        showMessage(activity, null, msg, true, false);
    }

    /**
     * Shows the loading dialog with a message (null: the default text); the title is not shown.
     * {@code cancelable}: back closes it; {@code cancelOnTouchOutside}: a tap outside closes it.
     */
    public static void showMessage(Activity activity, String title, String msg,
                                   boolean cancelable, boolean cancelOnTouchOutside) {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        // Dismissing first keeps the one-dialog rule, even when the old dialog belongs to another
        // activity.
        dismiss();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent(activity, msg));
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves the rounded dark panel from buildContent as
            // the only visible shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        sDialog = dialog;
        sDialogActivity = new WeakReference<>(activity);
    }

    private static LinearLayout buildContent(Context context, String msg) {
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp vertically and 32 dp sideways; at density 3.0 that is 48 px and 96 px.
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        // Translucent black panel with 8 dp corners, so the spinner and white text stay readable
        // over any screen.
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        // A null or empty message shows the default util_loading text.
        tvMsg.setText(TextUtils.isEmpty(msg) ? context.getString(R.string.util_loading) : msg);
        root.addView(tvMsg);
        return root;
    }

    public static void dismiss() {
        Dialog dialog = sDialog;
        Activity activity = sDialogActivity == null ? null : sDialogActivity.get();
        // The statics are reset before the check, so the state is cleared even when the dialog
        // itself is not dismissed.
        sDialog = null;
        sDialogActivity = null;
        // Dismissal is skipped when the activity was destroyed or its weak reference was
        // collected, because a null activity counts as destroyed.
        if (dialog != null && dialog.isShowing() && !ActivityUtils.isDestroyed(activity)) {
            dialog.dismiss();
        }
    }
}
