// Stand-in for an obfuscated class of the blankj utilcode build this app was made with, which no
// registry serves under this name: an activity lifecycle callback whose b(Activity) runs when an
// activity is destroyed (registered through com.blankj.utilcode.util.a_2).
package com.blankj.utilcode.util.l_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class a_2 implements Application.ActivityLifecycleCallbacks {

    /** Called when an activity is destroyed. */
    public abstract void b(Activity activity);

    @Override
    public void onActivityDestroyed(Activity activity) {
        b(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
