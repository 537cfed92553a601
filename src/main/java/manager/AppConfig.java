/*
 * Stores small local settings in one private preferences file. Each getter reads the file on every
 * call, and the setters write with apply, which saves in the background. The do-not-disturb times
 * are kept as "HH:mm" text with defaults. ConfigManager writes the app type when the backend
 * config arrives.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.a3733.gamebox.app.App;

/** Local app settings, kept in the "app_config" preferences. */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private static final String PREFS = "app_config";
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_DND_ENABLED = "dnd_enabled";
    private static final String KEY_DND_START = "dnd_start";
    private static final String KEY_DND_END = "dnd_end";
    private static final String KEY_APP_TYPE = "app_type";
    private static final String KEY_CLOUD_ALLOWED = "cloud_allowed";

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The backend environment name ("a" is the test one), "" when unset. */
    public String getEnvironment() {
        return prefs().getString(KEY_ENVIRONMENT, "");
    }

    public boolean isDndEnabled() {
        return prefs().getBoolean(KEY_DND_ENABLED, false);
    }

    public void setDndEnabled(boolean enabled) {
        // apply updates the in-memory values at once, so a following read sees the new value
        // before the disk write ends.
        prefs().edit().putBoolean(KEY_DND_ENABLED, enabled).apply();
    }

    /** Start of the do-not-disturb period, "HH:mm". */
    public String getDndStartTime() {
        // The defaults 22:00 to 08:00 cross midnight, so a start later than the end has to be read
        // as a period spanning two days.
        return prefs().getString(KEY_DND_START, "22:00");
    }

    /** End of the do-not-disturb period, "HH:mm". */
    public String getDndEndTime() {
        return prefs().getString(KEY_DND_END, "08:00");
    }

    /** The app type from the backend config (2 hides the download items). */
    public int getAppType() {
        // This is 0 until ConfigManager has stored a value from the backend.
        return prefs().getInt(KEY_APP_TYPE, 0);
    }

    public void setAppType(int appType) {
        prefs().edit().putInt(KEY_APP_TYPE, appType).apply();
    }

    /** Whether leaving a playing cloud session needs no confirmation. */
    public boolean isCloudAllowed() {
        return prefs().getBoolean(KEY_CLOUD_ALLOWED, false);
    }
}
