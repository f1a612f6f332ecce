// Stand-in for the IoT platform SDK's IThingGroup: one group of devices (send data points, rename,
// change its devices, dismiss, and the listener told of its reports).
package com.calverex.smart.sdk.api;

import java.util.List;

public interface IThingGroup {
    void publishDps(String dps, IResultCallback callback);

    void renameGroup(String name, IResultCallback callback);

    void updateDeviceList(List<String> devIds, IResultCallback callback);

    void dismissGroup(IResultCallback callback);

    void registerGroupListener(IGroupListener listener);

    void unRegisterGroupListener();

    void onDestroy();
}
