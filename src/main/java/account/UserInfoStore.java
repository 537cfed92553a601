/*
 * Hands a user to LoginManager.setUser, which caches and persists it; passing null clears the
 * stored login.
 */
package account;

import com.a3733.gamebox.bean.ZhUserBean;

/** Writes the user returned by login (or null after the account is gone) into {@link LoginManager}. */
public final class UserInfoStore {

    private static final UserInfoStore INSTANCE = new UserInfoStore();

    private UserInfoStore() {
    }

    public static UserInfoStore getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(ZhUserBean info) {
        LoginManager.getInstance().setUser(info);
    }
}
