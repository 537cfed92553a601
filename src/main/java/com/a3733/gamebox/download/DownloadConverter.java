/*
 * Holds one shared instance that stores the auto_clean flag in the private download preferences,
 * plus a static helper that returns the game of a download task.
 */
package com.a3733.gamebox.download;

import android.content.Context;

import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.okserver.download.DownloadInfo;

/** Maps download tasks to games, and holds the download settings ("download" preferences). */
public final class DownloadConverter {

    private static final DownloadConverter INSTANCE = new DownloadConverter();

    private static final String PREFS = "download";
    private static final String KEY_AUTO_CLEAN = "auto_clean";

    private DownloadConverter() {
    }

    public static DownloadConverter getInstance() {
        return INSTANCE;
    }

    /** The game a download task is for, null for a null task. */
    public static BeanGame toBeanGame(DownloadInfo info) {
        // A null task gives null; otherwise the task's own game is returned as it is.
        return info == null ? null : info.getGame();
    }

    public void setAutoClean(boolean autoClean) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        App.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_AUTO_CLEAN, autoClean).apply();
    }
}
