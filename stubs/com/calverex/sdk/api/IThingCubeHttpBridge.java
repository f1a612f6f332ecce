// Stand-in for the IoT platform SDK's IThingCubeHttpBridge: the private-cloud ("cube") bridge. No
// such bridge is registered here (PluginManager hands out null), as on the public cloud.
package com.calverex.sdk.api;

import android.content.Context;

public interface IThingCubeHttpBridge {

    interface HybridUtils {
        boolean isCubeUid(String uid);

        void startPluginService();
    }

    interface HybridConfig {
        void loadRules(Context context);

        void updateNewCloudRule();
    }

    HybridUtils thingCubeHybridUtils();

    HybridConfig getCubeHybridConfig();
}
