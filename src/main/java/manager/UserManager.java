/*
 * Holds the logged-in user as a Gson JSON string in private preferences, read fresh on every call,
 * so login state survives restarts. login and logout change that string and tell the analytics
 * singleton. The other getters work out login state and token from the same string.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.coupon.SensorsAnalytics;

import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.BeanUser;
import com.google.gson.Gson;

/** The game-box user, kept as JSON in the "user" preferences of the app. */
public final class UserManager {

    /** Told once the user has been logged out. */
    public interface LogoutCallback {
        void onLogout();
    }

    private static final UserManager INSTANCE = new UserManager();

    private static final String PREFS = "user";
    private static final String KEY_USER = "user";

    private final Gson gson = new Gson();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String userJson() {
        return prefs().getString(KEY_USER, null);
    }

    public boolean isLoggedIn() {
        // Login state is judged by the stored string alone, without parsing it.
        return !TextUtils.isEmpty(userJson());
    }

    /** The stored user, null when logged out. */
    public BeanUser getUser() {
        String json = userJson();
        // Each call parses the JSON again and returns a new BeanUser. Changes made to it are not
        // stored unless it is passed to login.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, BeanUser.class);
    }

    /** The token of the stored user, "" when logged out. */
    public String getToken() {
        BeanUser user = getUser();
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    /** Stores the user that just logged in. */
    public void login(BeanUser user) {
        if (user == null) {
            return;
        }
        // apply writes in the background, but a getUser right after this already sees the new
        // user.
        prefs().edit().putString(KEY_USER, gson.toJson(user)).apply();
        SensorsAnalytics.INSTANCE.login(user);
        SensorsAnalytics.INSTANCE.updateUserFlags(user);
    }

    /** Forgets the user, then tells the callback. */
    public void logout(LogoutCallback callback) {
        // The callback runs after the key is removed, so isLoggedIn already returns false inside
        // it.
        prefs().edit().remove(KEY_USER).apply();
        SensorsAnalytics.INSTANCE.logout();
        SensorsAnalytics.INSTANCE.updateUserFlags(null);
        if (callback != null) {
            callback.onLogout();
        }
    }
}
