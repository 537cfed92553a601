/*
 * Application entry point. It stores itself for App.get(), then starts the app-wide singletons in
 * order: utilities, both request APIs on one base URL, analytics, and finally the config load.
 */
package com.a3733.gamebox.app;

import android.app.Application;

import app.api.GameRequestApi;
import app.api.ZhApi;
import app.coupon.SensorsAnalytics;

import com.a3733.gamebox.R;
import com.blankj.utilcode.util.Utils;

import manager.ConfigManager;

public class App extends Application {

    private static App sInstance;

    public static App get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so App.get() returns this instance during the calls below; before onCreate
        // runs, it returns null.
        sInstance = this;
        Utils.init(this);
        // The system property points a run at another backend; the resource holds the default.
        String apiBaseUrl = System.getProperty("api.base.url", getString(R.string.api_base_url));
        ZhApi.getInstance().init(this, apiBaseUrl);
        GameRequestApi.getInstance().init(this, apiBaseUrl);
        SensorsAnalytics.INSTANCE.init(this);
        ConfigManager.getInstance().load();
    }
}
