/*
 * Keeps the logged-in user as one JSON string in private shared preferences and serves it from
 * memory after the first read. getUser reads the preferences lazily, once, guarded by the loaded
 * flag. setUser and save write back with apply, so the disk write happens later while the
 * in-memory object is current at once. Token, login state and user name are all read from that one
 * cached object, and each returns an empty string when no user is stored.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.ZhUserBean;
import com.google.gson.Gson;

/**
 * The one store of the logged-in Zh user (token included), kept as JSON in the "zh_login"
 * preferences of the app. {@link UserInfoStore} writes into it.
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static final String PREFS = "zh_login";
    private static final String KEY_USER = "user";

    private final Gson gson = new Gson();
    /**
     * Cached user. It only reflects the stored value once loaded is true; null then means logged
     * out.
     */
    private ZhUserBean user;
    /**
     * Set before the read, so a parse that throws leaves user null and later calls return null
     * without reading again.
     */
    private boolean loaded;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored user, null when logged out. Changes to it are kept by {@link #save()}. */
    public synchronized ZhUserBean getUser() {
        if (!loaded) {
            loaded = true;
            String json = prefs().getString(KEY_USER, null);
            user = TextUtils.isEmpty(json) ? null : gson.fromJson(json, ZhUserBean.class);
        }
        return user;
    }

    /** Replaces the stored user (null logs out) and persists it. */
    public synchronized void setUser(ZhUserBean newUser) {
        // Marking it loaded stops a later getUser from replacing newUser with the older JSON still
        // on disk.
        loaded = true;
        user = newUser;
        save();
    }

    /** Persists the current user object. */
    public synchronized void save() {
        if (user == null) {
            // The key is removed rather than storing a "null" string, so a fresh load finds it
            // empty and yields a null user.
            prefs().edit().remove(KEY_USER).apply();
        } else {
            prefs().edit().putString(KEY_USER, gson.toJson(user)).apply();
        }
    }

    /** The login token, "" when logged out. */
    public String getToken() {
        // Not synchronized itself, but the read goes through the synchronized getUser.
        ZhUserBean u = getUser();
        return u == null || u.getToken() == null ? "" : u.getToken();
    }

    public boolean isLogin() {
        // A stored user whose token is null or empty counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    /** The user name (the phone number used to log in), "" when logged out. */
    public String getUsername() {
        ZhUserBean u = getUser();
        return u == null || u.getUsername() == null ? "" : u.getUsername();
    }
}
