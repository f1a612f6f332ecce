// Stand-in for the IoT platform SDK's IMatterDiscoveryActivator: finding Matter devices nearby.
package com.calverex.sdk.matter.activator;

public interface IMatterDiscoveryActivator {
    void startDiscovery(IDynamicDiscoveryListener listener);

    void stopDiscovery();
}
