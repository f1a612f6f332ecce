// Stand-in for the IoT platform SDK's IDynamicDiscoveryListener: Matter devices found nearby.
package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.ThingMatterDiscovery;

public interface IDynamicDiscoveryListener {
    void onFound(ThingMatterDiscovery discovery);

    void onError(String errorCode, String errorMsg);
}
