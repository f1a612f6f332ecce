// Stand-in for the IoT platform SDK's ApiUrlProvider: where the region's API and MQTT hosts come from.
package com.calverex.smart.android.base.provider;

public interface ApiUrlProvider {
    String getApiUrl();

    String getMqttUrl();

    String getRegion();
}
