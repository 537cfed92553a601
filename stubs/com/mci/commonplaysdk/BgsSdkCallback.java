// Stand-in for the MCI common play SDK, which no registry serves: the events a cloud-phone session reports.
package com.mci.commonplaysdk;

public abstract class BgsSdkCallback {
    public void onInitSuccess() {}

    public void onInitFail(int code, String msg) {}

    public void onConnectSuccess() {}

    public void onConnectFail(int code, String msg) {}

    public void onDisconnected(int code) {}

    public void onStopped() {}

    public void onRenderedFirstFrame(int width, int height) {}

    public void onControlVideo(int state, int codeKey) {}

    public void onScreenRotation(int orientation) {}

    public void onPlayInfo(String info) {}

    public void onTransparentMsg(int type, String value, String from) {}

    public void onTransparentMsgFail(int type, String value, String from) {}
}
