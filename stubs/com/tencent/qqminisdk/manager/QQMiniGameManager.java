// Stand-in for the Tencent QQ mini-game SDK, which no registry serves: it cannot run a mini game,
// so starting one records the requested app id and tells the user with a toast.
package com.tencent.qqminisdk.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class QQMiniGameManager {
    private static final QQMiniGameManager INSTANCE = new QQMiniGameManager();

    private final List<String> startedAppIds = new ArrayList<>();

    public static QQMiniGameManager get() {
        return INSTANCE;
    }

    /**
     * Records the mini app id; an empty id is ignored.
     */
    public void startMiniAppById(Activity activity, String appId) {
        if (TextUtils.isEmpty(appId)) return;
        startedAppIds.add(appId);
        if (activity != null) {
            Toast.makeText(activity, "小游戏 " + appId, Toast.LENGTH_SHORT).show();
        }
    }

    /** Ids asked for so far, oldest first. */
    public List<String> getStartedAppIds() {
        return startedAppIds;
    }
}
