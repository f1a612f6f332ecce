/*
 * Implements the P2P file-transfer SDK interface by passing init, de-init and version calls
 * straight to the static JNI bindings and returning their results unchanged.
 */
package unnamed;

import com.calverex.smart.p2pfiletrans.api.ThingP2pFileTransSDKInterface;
import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransSDKListener;
import com.calverex.smart.p2pfiletrans.jni.ThingP2pFileTransSDKJni;

public class P2pFileTransSdkImpl implements ThingP2pFileTransSDKInterface {
    public static P2pFileTransSdkImpl instance;

    @Override
    public int deInitP2pFileTransSDK() {
        return ThingP2pFileTransSDKJni.deInitP2pFileTransSDK();
    }

    @Override
    public String getSDKVersion() {
        return ThingP2pFileTransSDKJni.getSDKVersion();
    }

    @Override
    public int initP2pFileTransSDK(String str, ThingP2pFileTransSDKListener thingP2pFileTransSDKListener) {
        // The string and listener reach the native init unchanged, and its int result comes back
        // unchanged too.
        return ThingP2pFileTransSDKJni.initP2pFileTransSDK(str, thingP2pFileTransSDKListener);
    }

}
