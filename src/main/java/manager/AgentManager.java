/*
 * Reads the agent id and channel from private preferences on every call, so a newly stored value
 * is seen at once. The two getters use different defaults: "" for the id and null for the channel.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.a3733.gamebox.app.App;

/** The agent (distribution) id and channel, from the "agent" preferences. */
public final class AgentManager {

    private static final AgentManager INSTANCE = new AgentManager();

    private static final String PREFS = "agent";
    private static final String KEY_AGENT_ID = "agent_id";
    private static final String KEY_CHANNEL = "channel";

    private AgentManager() {
    }

    public static AgentManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // App.get must return the running App before any getter is called.
        return App.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** "" when no agent is set. */
    public String getAgentId() {
        return prefs().getString(KEY_AGENT_ID, "");
    }

    /** Null when no channel is set. */
    public String getChannel() {
        return prefs().getString(KEY_CHANNEL, null);
    }
}
