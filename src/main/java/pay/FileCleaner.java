package pay;

import com.a3733.gamebox.app.App;

import java.io.File;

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
        deleteContents(new File(app.getFilesDir(), "cache"));
        File external = app.getExternalFilesDir(null);
        if (external != null) {
            deleteContents(new File(external, "cache"));
        }
    }

    private static void deleteContents(File dir) {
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
