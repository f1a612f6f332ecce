// Stand-in for the IoT platform SDK's IThingBlueMeshActivator: one run pairing mesh devices.
package com.calverex.smart.sdk.api.bluemesh;

public interface IThingBlueMeshActivator {
    void startActivator();

    void stopActivator();

    void append(java.util.List<com.calverex.smart.android.blemesh.bean.SearchDeviceBean> devices);
}
