// Stand-in for the VC video SDK, which no registry serves: the VideoQuality values the app uses.
package com.vc.videosdk.enums;

public enum VideoQuality {
    HIGH_DEFINITION
}
