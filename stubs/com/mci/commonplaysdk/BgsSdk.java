// Stand-in for the MCI common play SDK, which no registry serves. No cloud phone is reached: the
// session answers at once (init -> onInitSuccess, start -> onConnectSuccess + first frame of the
// view's size, stop -> onStopped) and what the app sends is recorded.
package com.mci.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BgsSdk {
    /** The last instance made, so the recorded traffic can be read. */
    public static BgsSdk last;

    private final Handler handler = new Handler(Looper.getMainLooper());
    public BgsSdkCallback callback;
    private View view;

    public String deviceId;
    public boolean started;
    /** Each entry: {type, data, target}. */
    public final List<Object[]> sentMessages = new ArrayList<>();

    public BgsSdk(Activity activity) {
        last = this;
    }

    public static void preLoad(Application context, HashMap<String, Object> param) {
        Object listener = param.get("preLoadListener");
        if (listener instanceof PreLoadListener) ((PreLoadListener) listener).onPreLoad(0, "ok");
    }

    public void initPhone(HashMap<String, Object> param) {
        callback = (BgsSdkCallback) param.get("sdkCallback");
        view = (View) param.get("sdkView");
        handler.post(() -> {
            if (callback != null) callback.onInitSuccess();
        });
    }

    public void startPhone(String deviceId) {
        this.deviceId = deviceId;
        started = true;
        handler.post(() -> {
            if (callback == null || !started) return;
            callback.onConnectSuccess();
            if (view != null) view.post(() -> callback.onRenderedFirstFrame(view.getWidth(), view.getHeight()));
            else callback.onRenderedFirstFrame(0, 0);
        });
    }

    public void stopPhone() {
        started = false;
        handler.post(() -> {
            if (callback != null) callback.onStopped();
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void sendKeyEvent(int first, int second) {
    }

    public void sendTransparentMsgReq(int type, String data, String target) {
        sentMessages.add(new Object[]{type, data, target});
    }
}
