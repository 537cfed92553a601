/*
 * Answers the cloud side's login questions by asking UserManager, so login state and token have
 * one source. It also reads two flags from private preferences, both false by default.
 * LoginInvalidEvent is a marker class that carries no data.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.a3733.gamebox.app.App;

/**
 * The cloud side's view of the game-box login (the token handed to the cloud SDK) and the LQK
 * flags kept in the "lqk" preferences.
 */
public final class LqkManager {

    /** Posted on the event bus when the backend reports the login as no longer valid. */
    public static class LoginInvalidEvent {
    }

    private static final LqkManager INSTANCE = new LqkManager();

    private static final String PREFS = "lqk";
    private static final String KEY_OPEN_LQK = "open_lqk";
    private static final String KEY_SHOW_STATS = "show_stats";

    private LqkManager() {
    }

    public static LqkManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // Logged in means UserManager finds a stored user string.
        return UserManager.getInstance().isLoggedIn();
    }

    /** The game-box user's token, "" when logged out. */
    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    public boolean isOpenLqk() {
        return prefs().getBoolean(KEY_OPEN_LQK, false);
    }

    /** Whether the stream player shows its statistics overlay. */
    public boolean isShowStats() {
        return prefs().getBoolean(KEY_SHOW_STATS, false);
    }
}
