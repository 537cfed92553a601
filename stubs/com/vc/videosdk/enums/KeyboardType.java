// Stand-in for the VC video SDK, which no registry serves: the KeyboardType values the app uses.
package com.vc.videosdk.enums;

public enum KeyboardType {
    CLOUD
}
