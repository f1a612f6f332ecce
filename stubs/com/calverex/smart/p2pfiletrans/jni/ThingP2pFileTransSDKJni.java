// Stand-in for the P2P file transfer SDK's native bridge ThingP2pFileTransSDKJni: its library is not on
// this host, so the SDK can't be set up (-1), there is nothing to end (0) and it has no version (null).
package com.calverex.smart.p2pfiletrans.jni;

import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransSDKListener;

public final class ThingP2pFileTransSDKJni {
    private ThingP2pFileTransSDKJni() {
    }

    public static int initP2pFileTransSDK(String config, ThingP2pFileTransSDKListener listener) {
        return -1;
    }

    public static int deInitP2pFileTransSDK() {
        return 0;
    }

    public static String getSDKVersion() {
        return null;
    }
}
