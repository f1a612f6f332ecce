package com.calverex.smart.camera.devicecontrol;

import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;

/**
 * One camera as its settings pages see it: its data points by code (read, supported, sent) and its
 * reports, which the manager hands to its listener while attached.
 */
public interface IThingMqttCameraDeviceManager {
    /** Starts listening to the camera's reports. */
    void initialize();

    /** Stops listening to the camera's reports. */
    void disconnect();

    void onDestroy();

    /** Asks the camera for its Wi-Fi signal; the answer is posted as a WIFI_SIGNAL event. */
    void requestWifiSignal();

    boolean querySupportByDPCode(String dpCode);

    <T> T getDpValue(String dpCode, Class<T> type);

    void publishDps(String dpCode, Object value, IPublishDpsCallback callback);
}
