// Stand-in for the IoT platform SDK's OnThingGeoFenceStatusListener: the outcome of setting a geofence.
package com.calverex.smart.sdk.api;

public interface OnThingGeoFenceStatusListener {
    void onSuccess();

    void onFail(Exception error);
}
