// Stand-in for the VC video SDK, which no registry serves. The message channel connects at once
// (connectResult(true)); messages sent to the cloud app are recorded.
package com.vc.videosdk;

import com.vc.videosdk.interfaces.SubscribeTopicListener;

import java.util.ArrayList;
import java.util.List;

public class TopicManager {
    private static final TopicManager INSTANCE = new TopicManager();

    /** Each entry: {package, json}. */
    public final List<String[]> sentMessages = new ArrayList<>();

    public static TopicManager getInstance() {
        return INSTANCE;
    }

    public void buildConnect(String account, String password, String token, String sessionKey,
                             SubscribeTopicListener listener) {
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
