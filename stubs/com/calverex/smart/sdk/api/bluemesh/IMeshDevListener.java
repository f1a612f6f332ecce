// Stand-in for the IoT platform SDK's IMeshDevListener: the devices of a mesh went on- or offline.
package com.calverex.smart.sdk.api.bluemesh;

import java.util.List;

public interface IMeshDevListener {
    void onStatusChanged(List<String> onlineDevIds, List<String> offlineDevIds, String meshId);

    /** A mesh node reported data points (dpStr is their JSON). */
    void onDpUpdate(String nodeId, String dpStr, boolean isOnline);

    void onRawDataUpdate(byte[] bytes);

    void onNetworkStatusChanged(String devId, boolean status);

    void onDevInfoUpdate(String devId);

    void onRemoved(String devId);
}
