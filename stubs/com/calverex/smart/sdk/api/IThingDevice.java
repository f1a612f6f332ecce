// Stand-in for the IoT platform SDK's IThingDevice: one device (send data points, rename, remove,
// and the listener told of its reports).
package com.calverex.smart.sdk.api;

public interface IThingDevice {
    void publishDps(String dps, IResultCallback callback);

    /** Notes where a command comes from (the home's cards, a panel...); the stand-in keeps no such statistics. */
    default void recordPublishDpEvent(com.calverex.smart.sdk.enums.DPEventSrcEnum source, String dps) {
    }

    void getDp(String dpId, IResultCallback callback);

    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void renameDevice(String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void resetFactory(IResultCallback callback);

    void requestWifiSignal(WifiSignalListener listener);

    void onDestroy();
}
