// Stand-in for the P2P file transfer SDK's ThingP2pFileTransSDKInterface (a native SDK no registry serves):
// the SDK's set-up, its end and its version.
package com.calverex.smart.p2pfiletrans.api;

import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransSDKListener;

public interface ThingP2pFileTransSDKInterface {
    int initP2pFileTransSDK(String config, ThingP2pFileTransSDKListener listener);

    int deInitP2pFileTransSDK();

    String getSDKVersion();
}
