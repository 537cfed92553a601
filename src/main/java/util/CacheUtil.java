/*
 * Measures and empties the app's cache and download folders. sizeOf walks a tree and sums file
 * lengths in bytes, and the get*Size methods format that sum for display. The clear methods hand
 * the same folders to CacheCleaner.deleteContents, which keeps the folders themselves.
 */
package util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/** Sizes of the app's cache and download directories, and their clearing. */
public final class CacheUtil {

    private CacheUtil() {
    }

    /** getExternalFilesDir("download"), or filesDir/download without external storage. */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir("download");
        // Without external storage getExternalFilesDir returns null, so sizes and clears fall back
        // to the internal folder.
        return dir != null ? dir : new File(context.getFilesDir(), "download");
    }

    /** Size of the internal and external cache dirs, formatted ("1.2 MB"). */
    public static String getCacheSize(Context context) {
        // The external cache dir may be null; sizeOf counts that as 0 bytes.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /** Size of the download dir, formatted. */
    public static String getDownloadDirSize(Context context) {
        return Formatter.formatFileSize(context, sizeOf(getDownloadDir(context)));
    }

    public static void clearCache(Context context) {
        CacheCleaner.deleteContents(context.getCacheDir());
        CacheCleaner.deleteContents(context.getExternalCacheDir());
    }

    public static void clearDownloadCache(Context context) {
        CacheCleaner.deleteContents(getDownloadDir(context));
    }

    /**
     * A plain file gives its length and a folder gives the sum of its children; a missing path or
     * an unreadable folder (null listing) adds 0.
     */
    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
