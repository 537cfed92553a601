// Stand-in for the VC video SDK's stream view, which no registry serves. No stream is reached:
// startConnect records its parameters and reports the channel, ICE and first frame at once.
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

import java.util.LinkedHashMap;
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

    public final Map<String, Object> connectParams = new LinkedHashMap<>();
    public boolean connected;

    public VcSurfaceView(Activity activity, LogCallback log) {
        super(activity);
        this.log = log;
        last = this;
    }

    public void setAutoRotaActivity(Activity activity) {
    }

    public void setVcStreamListener(VcStreamListener listener) {
        this.listener = listener;
    }

    public void setKeyboardType(KeyboardType type) {
    }

    public void setIceServer(String iceServer) {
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
    }

    public void restoreStream() {
    }

    public void sendKeyEvent(KeyType type) {
    }

    public void stopConnect() {
        connected = false;
    }

    public void release() {
    }
}
