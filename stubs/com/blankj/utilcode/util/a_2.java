// Stand-in for an obfuscated ActivityUtils of the blankj utilcode build this app was made with,
// which no registry serves under this name; it hands on to the served utilcodex.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;

public final class a_2 {
    private a_2() {
    }

    /** Starts the activity of the given class (ActivityUtils.startActivity). */
    public static void o(Class<? extends Activity> clz) {
        ActivityUtils.startActivity(clz);
    }

    /** Registers the callback on the application. */
    public static void b(com.blankj.utilcode.util.l_2.a_2 callback) {
        Utils.getApp().registerActivityLifecycleCallbacks(callback);
    }

    /** Unregisters the callback from the application of the given activity. */
    public static void ax(Activity activity, com.blankj.utilcode.util.l_2.a_2 callback) {
        Application app = activity != null ? activity.getApplication() : Utils.getApp();
        app.unregisterActivityLifecycleCallbacks(callback);
    }
}
