// Stand-in for the VC video SDK, which no registry serves: the process-wide SDK entry.
package com.vc.videosdk;

import android.app.Application;

public class VcOperateManager {
    private static final VcOperateManager INSTANCE = new VcOperateManager();

    public boolean initialized;

    public static VcOperateManager getInstance() {
        return INSTANCE;
    }

    public void init(Application context) {
        initialized = true;
    }
}
