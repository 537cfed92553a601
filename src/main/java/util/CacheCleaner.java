/*
 * Coordinates a cache clear started by the user: clearAppCache keeps a weak reference to the
 * activity and empties the cache directories through CacheUtil. onCleared later closes
 * LoadingDialog and shows a toast on that activity if it is still alive. deleteContents is the
 * recursive deletion that CacheUtil and FileCleaner share.
 */
package util;

import android.app.Activity;

import com.a3733.gamebox.R;

import java.io.File;
import java.lang.ref.WeakReference;

/** The clearing of the app cache. */
public final class CacheCleaner {

    /** The activity of the last {@link #clearAppCache(Activity)}, told by {@link #onCleared()}. */
    private static WeakReference<Activity> sCleanActivity;

    private CacheCleaner() {
    }

    /** Deletes the contents of the app's internal and external cache directories. */
    public static void clearAppCache(Activity activity) {
        if (activity == null) {
            return;
        }
        sCleanActivity = new WeakReference<>(activity);
        CacheUtil.clearCache(activity);
    }

    /** Ends a clean-up: closes the loading dialog and tells the user it is done. */
    public static void onCleared() {
        LoadingDialog.dismiss();
        Activity activity = sCleanActivity == null ? null : sCleanActivity.get();
        // The reference is cleared before the toast, so a second onCleared without a new
        // clearAppCache shows nothing.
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
            // Subfolders are emptied first because File.delete fails on a non-empty directory; a
            // failed delete is ignored and the loop goes on.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
