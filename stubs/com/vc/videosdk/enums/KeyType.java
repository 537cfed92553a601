// Stand-in for the VC video SDK, which no registry serves: the KeyType values the app uses.
package com.vc.videosdk.enums;

public enum KeyType {
    HOME
}
