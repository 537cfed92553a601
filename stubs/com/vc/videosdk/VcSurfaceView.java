// Stand-in for the VC video SDK's stream view, which no registry serves. No stream is reached:
// startConnect reports the channel, ICE and first frame at once; the rest is recorded.
package com.vc.videosdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vc.videosdk.enums.KeyType;
import com.vc.videosdk.enums.KeyboardType;
import com.vc.videosdk.enums.VideoQuality;
import com.vc.videosdk.interfaces.VcStreamListener;

import org.webrtc.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VcSurfaceView extends View {
    /** The SDK's log sink. */
    public interface LogCallback {
        void onLog(int level, String tag, String msg);
    }

    /** The last instance made, so the recorded state can be read. */
    public static VcSurfaceView last;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LogCallback log;
    public VcStreamListener listener;

    public Activity rotateActivity;
    public KeyboardType keyboardType;
    public String iceServer;
    public final Map<String, Object> connectParams = new LinkedHashMap<>();
    public boolean connected;
    public boolean paused;
    public boolean released;
    public final List<KeyType> sentKeys = new ArrayList<>();

    public VcSurfaceView(Activity activity, LogCallback log) {
        super(activity);
        this.log = log;
        last = this;
    }

    public void setAutoRotaActivity(Activity activity) {
        rotateActivity = activity;
    }

    public void setVcStreamListener(VcStreamListener listener) {
        this.listener = listener;
    }

    public void setKeyboardType(KeyboardType type) {
        keyboardType = type;
    }

    public void setIceServer(String iceServer) {
        this.iceServer = iceServer;
    }

    public void startConnect(String host, String account, String codec, int frameRate, int width, int height,
                             String deviceId, SurfaceViewRenderer renderer, String password, String token,
                             String sessionKey, VideoQuality quality) {
        connectParams.put("host", host);
        connectParams.put("account", account);
        connectParams.put("codec", codec);
        connectParams.put("frameRate", frameRate);
        connectParams.put("width", width);
        connectParams.put("height", height);
        connectParams.put("deviceId", deviceId);
        connectParams.put("password", password);
        connectParams.put("token", token);
        connectParams.put("sessionKey", sessionKey);
        connectParams.put("quality", quality);
        connected = true;
        if (log != null) log.onLog(0, "VcSurfaceView", "startConnect " + host);
        handler.post(() -> {
            if (listener == null || !connected) return;
            listener.onChannelConnect();
            listener.onIceConnected(deviceId);
            listener.onFirstFrameRendered();
        });
    }

    public void pauseStream() {
        paused = true;
    }

    public void restoreStream() {
        paused = false;
    }

    public void sendKeyEvent(KeyType type) {
        sentKeys.add(type);
    }

    public void stopConnect() {
        connected = false;
    }

    public void release() {
        released = true;
    }
}
