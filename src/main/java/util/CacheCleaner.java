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

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The app-wide loading dialog (one at a time: showing it on another activity closes the old one)
 * and the clearing of the app cache.
 */
public final class CacheCleaner {

    private static Dialog sDialog;
    private static WeakReference<Activity> sDialogActivity;
    /** The activity of the last {@link #clearAppCache(Activity)}, told by {@link #onCleared()}. */
    private static WeakReference<Activity> sCleanActivity;

    private CacheCleaner() {
    }

    // ---------------------------------------------------------------- loading dialog

    public static void showLoading(Activity activity) {
        showLoading(activity, null);
    }

    public static void showLoading(Activity activity, String msg) {
        showMessage(activity, null, msg, true, false);
    }

    public static void show(Activity activity) {
        showLoading(activity);
    }

    public static void show(Activity activity, String msg) {
        showLoading(activity, msg);
    }

    /** Shows the loading dialog (for work started on the activity's behalf). */
    public static void attach(Activity activity) {
        showLoading(activity);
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
        dismiss();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent(activity, msg));
        Window window = dialog.getWindow();
        if (window != null) {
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
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setText(TextUtils.isEmpty(msg) ? context.getString(R.string.util_loading) : msg);
        root.addView(tvMsg);
        return root;
    }

    public static void dismiss() {
        Dialog dialog = sDialog;
        Activity activity = sDialogActivity == null ? null : sDialogActivity.get();
        sDialog = null;
        sDialogActivity = null;
        if (dialog != null && dialog.isShowing() && !ActivityUtils.isDestroyed(activity)) {
            dialog.dismiss();
        }
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static void release() {
        dismiss();
    }

    // ---------------------------------------------------------------- cache

    /** Deletes the contents of the app's internal and external cache directories. */
    public static void clearAppCache(Activity activity) {
        if (activity == null) {
            return;
        }
        sCleanActivity = new WeakReference<>(activity);
        deleteContents(activity.getCacheDir());
        deleteContents(activity.getExternalCacheDir());
    }

    /** Ends a clean-up: closes the loading dialog and tells the user it is done. */
    public static void onCleared() {
        dismiss();
        Activity activity = sCleanActivity == null ? null : sCleanActivity.get();
        sCleanActivity = null;
        if (!ActivityUtils.isInvalid(activity)) {
            ToastUtil.show(activity, activity.getString(R.string.util_cache_cleared));
        }
    }

    /** Deletes everything under dir, keeping dir itself. */
    public static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
