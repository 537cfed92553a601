// Stand-in for the VC video SDK, which no registry serves: the process-wide SDK entry (init has nothing to set up).
package com.vc.videosdk;

import android.app.Application;

public class VcOperateManager {
    private static final VcOperateManager INSTANCE = new VcOperateManager();

    public static VcOperateManager getInstance() {
        return INSTANCE;
    }

    public void init(Application context) {
    }
}
