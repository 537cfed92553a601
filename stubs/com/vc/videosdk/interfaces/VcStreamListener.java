// Stand-in for the VC video SDK, which no registry serves: events of a stream session.
package com.vc.videosdk.interfaces;

import com.vc.videosdk.enums.KeyboardType;

public interface VcStreamListener {
    void onChannelConnect();

    void onFirstFrameRendered();

    void onIceConnected(String peer);

    void onFrameResolutionChanged(int width, int height, int rotation);

    void reconnectSuccess();

    void reconnectFail();

    void streamInfo(Integer width, Integer height, String fps, float delay, int rate, String loss, String decode);

    void onAbnormalDisconnected();

    void onDisConnected(String peer);

    void onAuthResult(String peer, int code, String msg);

    void onKeyboardType(KeyboardType type);

    void videoSizeSettingFail(String reason);
}
