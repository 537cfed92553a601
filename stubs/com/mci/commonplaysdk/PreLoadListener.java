// Stand-in for the MCI common play SDK, which no registry serves: listener told the result of BgsSdk.preLoad.
package com.mci.commonplaysdk;

public interface PreLoadListener {
    /** code 0 means the native parts were loaded. */
    void onPreLoad(int code, String msg);
}
