/*
 * Two static helpers for backend-driven navigation. handleAction sends every action code to
 * MainActivity, which picks the game list. checkLogin gates a feature on the stored login and can
 * open the login page.
 */
package pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.account.LoginActivity;

import manager.UserManager;

import util.ActivityUtils;

/**
 * Routes a backend action to its page. The pages an action can name are the game lists of
 * MainActivity (UpGameListFragment: 53 category, 43 new, 44 hot, 45 recommended, 49 collection,
 * any other code the "more" list), so every action opens MainActivity with its code in the extra
 * {@link MainActivity#EXTRA_ACTION_CODE}.
 */
public final class ActionHelper {

    private ActionHelper() {
    }

    public static void handleAction(Activity activity, BeanAction action) {
        if (action == null) {
            return;
        }
        int code = action.getActionCode();
        // A closed or null activity is replaced by the application context, so the intent can
        // still start.
        Context context = ActivityUtils.isInvalid(activity) ? App.get() : activity;
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.EXTRA_ACTION_CODE, code);
        // CLEAR_TOP clears the activities above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs NEW_TASK, or startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True when the game-box user is logged in. When not, and {@code goLogin} is true, the login
     * page is opened (for a result) on the activity.
     */
    public static boolean checkLogin(Activity activity, boolean goLogin) {
        if (UserManager.getInstance().isLoggedIn()) {
            return true;
        }
        if (goLogin && !ActivityUtils.isInvalid(activity)) {
            // The login result later reaches the caller's onActivityResult, while this method
            // returns false at once.
            LoginActivity.startForResult(activity);
        }
        return false;
    }
}
