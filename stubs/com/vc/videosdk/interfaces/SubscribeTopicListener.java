// Stand-in for the VC video SDK, which no registry serves: events of the message (topic) channel.
package com.vc.videosdk.interfaces;

public interface SubscribeTopicListener {
    void connectResult(boolean success);

    void screenBrightChange(int brightness);

    void subScreenBrightResult(boolean success, String msg, String requestId);

    void resolutionChange(int width, int height);

    void subResolutionChangeResult(boolean success, String code, String msg);

    void messageCallback(String peer, String msg);

    void subMessageTransmissResult(boolean success, String msg, String requestId);

    void clipboardCallback(String peer);

    void subClipboardTransmissResult(boolean success, String code, String msg);
}
