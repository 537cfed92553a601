// Stand-in for the VC video SDK, which no registry serves. The message channel connects at once
// (connectResult(true)); messages sent to the cloud app are recorded, and the listener is kept so a test
// can play the cloud app's side.
package com.vc.videosdk;

import com.vc.videosdk.interfaces.SubscribeTopicListener;

import java.util.ArrayList;
import java.util.List;

public class TopicManager {
    private static final TopicManager INSTANCE = new TopicManager();

    /** Each entry: {package, json}. */
    public final List<String[]> sentMessages = new ArrayList<>();
    /** The listener of the last connect. */
    public SubscribeTopicListener listener;

    public static TopicManager getInstance() {
        return INSTANCE;
    }

    public void buildConnect(String account, String password, String token, String sessionKey,
                             SubscribeTopicListener listener) {
        this.listener = listener;
        listener.connectResult(true);
    }

    public void subscribeMessageTransmissTopic() {
    }

    public void subscribeScreenBrightnessTopic() {
    }

    public void sendMessageToApp(String pkg, String json) {
        sentMessages.add(new String[]{pkg, json});
    }
}
