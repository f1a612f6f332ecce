// Stand-in for the IoT platform SDK's GlobalMMKVManager: the app-wide fast key-value store.
package com.calverex.smart.android.base.mmkv.util;

import com.calverex.smart.android.base.mmkv.manager.MMKVManager;
import com.calverex.smart.sdk.ThingBaseSdk;

public class GlobalMMKVManager {

    private static MMKVManager manager;

    public static synchronized MMKVManager getMMKVManager() {
        if (manager == null) manager = new MMKVManager(ThingBaseSdk.getApplication(), "global");
        return manager;
    }
}
