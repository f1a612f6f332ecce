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

    /** A page's model starts listening (initialize). */
    default void attach() {
        initialize();
    }

    /** A page's model stops listening (disconnect). */
    default void detach() {
        disconnect();
    }

    void onDestroy();

    /** Asks the camera for its Wi-Fi signal; the answer is posted as a WIFI_SIGNAL event. */
    void requestWifiSignal();

    boolean querySupportByDPCode(String dpCode);

    <T> T getDpValue(String dpCode, Class<T> type);

    /** The schema of the data point of this code (its property JSON read as {@code type}), or null. */
    <T> T querySchemaByDPCode(String dpCode, Class<T> type);

    /** querySchemaByDPCode, as the settings functions name it. */
    default <T> T w2(String dpCode, Class<T> type) {
        return querySchemaByDPCode(dpCode, type);
    }

    /** getDpValue, as the parameter settings name it. */
    default <T> T queryValueByDPCode(String dpCode, Class<T> type) {
        return getDpValue(dpCode, type);
    }

    /** getDpValue, as the settings functions name it. */
    default <T> T n3(String dpCode, Class<T> type) {
        return getDpValue(dpCode, type);
    }

    void publishDps(String dpCode, Object value, IPublishDpsCallback callback);

    /** publishDps, as the interval models name it. */
    default void publishDp(String dpCode, Object value, IPublishDpsCallback callback) {
        publishDps(dpCode, value, callback);
    }

    /** publishDps, as the parameter settings name it. */
    default void publishValueByDPCode(String dpCode, Object value, IPublishDpsCallback callback) {
        publishDps(dpCode, value, callback);
    }

    /** publishDps, as the settings functions name it. */
    default void B3(String dpCode, Object value, IPublishDpsCallback callback) {
        publishDps(dpCode, value, callback);
    }
}
