package pay;

import android.app.Activity;

import com.a3733.gamebox.bean.BeanAction;

/** Opens the page of an action; the same routing as {@link ActionHelper#handleAction}. */
public final class ActionRouter {

    private ActionRouter() {
    }

    public static void route(Activity activity, BeanAction action) {
        ActionHelper.handleAction(activity, action);
    }
}
