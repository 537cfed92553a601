/*
 * Deletes everything inside the "cache" subfolder of the app's files directory and, when external
 * storage is available, of its external files directory, using CacheCleaner.deleteContents. These
 * folders are not the ones returned by getCacheDir(), which CacheUtil.clearCache empties; nothing
 * happens when App.get() returns null.
 */
package pay;

import com.a3733.gamebox.app.App;

import java.io.File;

import util.CacheCleaner;

/** Cleans the cache directories under the app's files dirs (internal and external). */
public final class FileCleaner {

    private FileCleaner() {
    }

    /** Deletes the contents of filesDir/cache and externalFilesDir/cache. */
    public static void cleanAll() {
        App app = App.get();
        if (app == null) {
            return;
        }
        CacheCleaner.deleteContents(new File(app.getFilesDir(), "cache"));
        File external = app.getExternalFilesDir(null);
        if (external != null) {
            CacheCleaner.deleteContents(new File(external, "cache"));
        }
    }
}
