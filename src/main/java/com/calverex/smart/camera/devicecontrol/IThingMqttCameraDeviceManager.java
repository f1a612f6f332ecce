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

    /** The data point operator the RN camera manager asks (querySupportByDPCode, publishDps): the manager itself. */
    default IThingMqttCameraDeviceManager getDeviceOperator() {
        return this;
    }

    /** Asks the camera for its Wi-Fi signal; the answer is posted as a WIFI_SIGNAL event. */
    void requestWifiSignal();

    /** Asks the camera for its AP (hotspot) mode, ipc_ap_mode; the answer goes to the owning model as an IPC_AP_MODE event. */
    void requestApMode();

    /** Sends the camera its AP (hotspot) configuration (a JSON object) on ipc_ap_mode; the result goes to the owning model as an IPC_AP_SWITCH event. */
    void publishApConfig(String config);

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

    /** The camera's SDK device (its removal and reset), as the settings model names it. */
    com.calverex.smart.sdk.api.IThingDevice v0();

    /** The camera's pan-tilt helper (its motion tracking), as the motion detection settings name it. */
    com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ y3();

    /** y3, as the screen call names the pan-tilt helper. */
    default com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ getPtzManager() {
        return y3();
    }

    /**
     * The value of a data point asked for (the value the camera last reported), as the settings model
     * names it; refused when the camera has no such data point.
     */
    default <T> void H2(String dpCode, com.calverex.smart.android.camera.sdk.callback.IQueryDpsCallback<T> callback, Class<T> type) {
        if (querySupportByDPCode(dpCode)) callback.onQueryDpsSuccess(dpCode, getDpValue(dpCode, type));
        else callback.onQueryDpsFail(dpCode, "DP_NOT_SUPPORT", dpCode);
    }

    /**
     * Whether a value sent for this data point still waits for a sleeping device to take it: the cameras
     * here take a value when it is sent, so none waits.
     */
    default boolean Q3(String dpCode) {
        return false;
    }

    /** Whether the camera has a PIR (body heat) sensor, pir_switch (E2), and its level (Y1: PirLevel's values). */
    default boolean E2() {
        return querySupportByDPCode("pir_switch");
    }

    default Object Y1() {
        return getDpValue("pir_switch", Object.class);
    }

    /**
     * Sends the PIR level (PirLevel's value as a number) to pir_switch; the result goes to the owning
     * model as an IPC_PIR event: status 1 with the sent level when taken, the camera's error when refused.
     */
    void publishPirValue(int value);

    /**
     * Whether the camera has a power mode (D0) and its value (n2: CameraPowerMode's values), on ipc_power_mode (a code
     * of ours: no line gives it).
     */
    default boolean D0() {
        return querySupportByDPCode("ipc_power_mode");
    }

    default String n2() {
        return getDpValue("ipc_power_mode", String.class);
    }

    /** Whether the camera's picture can be flipped (basic_flip, Q0), and its flip (i1: FlipMode's values). */
    default boolean Q0() {
        return querySupportByDPCode("basic_flip");
    }

    default Object i1() {
        return getDpValue("basic_flip", Object.class);
    }

    /** Whether the camera has PIR settings (the PIR page's rows, CameraIpcPirModel's: pir_switch). */
    default boolean D2() {
        return querySupportByDPCode("pir_switch");
    }

    /** Whether the camera has the AP (hotspot) mode data point, ipc_ap_mode (d4), and its value (g4). */
    default boolean d4() {
        return querySupportByDPCode("ipc_ap_mode");
    }

    default Object g4() {
        return getDpValue("ipc_ap_mode", Object.class);
    }

    /** Whether the camera can sleep (private mode, basic_private), and whether it sleeps now (I0). */
    default boolean isSupportSleep() {
        return querySupportByDPCode("basic_private");
    }

    default boolean I0() {
        return Boolean.TRUE.equals(getDpValue("basic_private", Boolean.class));
    }

    /** Whether the camera recognises faces (its face detection, ipc_face_detection): the face section. */
    default boolean D1() {
        return querySupportByDPCode("ipc_face_detection");
    }

    /** Whether a base station has basic settings to show: its device information, which every station has. */
    default boolean G1() {
        return true;
    }

    /** Whether a base station offers its detection settings (V): no line gives their data point, so none does. */
    default boolean V() {
        return false;
    }

    /** Whether a base station offers its anti-flicker setting (K, basic_anti_flicker). */
    default boolean K() {
        return querySupportByDPCode("basic_anti_flicker");
    }

    /** The storage's two modes as the settings confirm them: the camera's (j4) or the recorder's (p4) storage formatted (sd_format). */
    default void j4(boolean format) {
        publishDps("sd_format", format, null);
    }

    default void p4(boolean format) {
        publishDps("sd_format", format, null);
    }

    /** H2 with a time limit, as the playback model asks for a value (the cameras here answer at once). */
    default <T> void k3(String dpCode, long timeoutMillis, com.calverex.smart.android.camera.sdk.callback.IQueryDpsCallback<T> callback, Class<T> type) {
        H2(dpCode, callback, type);
    }

    /** Whether the camera has an SD card state (sd_status, P0), its state (J2), formatting it (B4, sd_format) and its progress asked for (w4). */
    default boolean P0() {
        return querySupportByDPCode("sd_status");
    }

    default Object J2() {
        return getDpValue("sd_status", Object.class);
    }

    default void B4() {
        publishDps("sd_format", true, null);
    }

    /** The camera reports its formatting's progress (sd_format_state) as it goes: nothing to ask. */
    default void w4() {
    }

    /** Wakes a sleeping camera (private mode basic_private off) when proceed. */
    default void q4(boolean proceed) {
        if (proceed) publishDps("basic_private", false, null);
    }

    /**
     * A recorder's (base station's) storage for its cameras' playback: whether it is online (I), has a
     * storage state (K0, s0) with its format mask (w3) and an error code (N0, I1). No line gives these data
     * points, so none is offered.
     */
    default boolean I() {
        return false;
    }

    default boolean K0() {
        return false;
    }

    default Object s0() {
        return null;
    }

    default Object w3() {
        return null;
    }

    default boolean N0() {
        return false;
    }

    /** Asks the camera for its state again (a gateway's, as the recording settings do when N0 holds): the manager reads the current values at each call, so there is nothing to ask. */
    default void T() {
    }

    default Object I1() {
        return null;
    }

    /** The old settings stack's watermark row: the camera's on-screen time mark basic_osd (the OSD code the AOV storage settings give), offered (j3), on (y1), set (i4). */
    default boolean j3() {
        return querySupportByDPCode("basic_osd");
    }

    default boolean y1() {
        return Boolean.TRUE.equals(getDpValue("basic_osd", Boolean.class));
    }

    default void i4(boolean on) {
        publishDps("basic_osd", on, null);
    }

    /** The old settings stack's WDR row: basic_wdr (a code of ours: no line gives it), offered (O1), on (P1), set (H3). */
    default boolean O1() {
        return querySupportByDPCode("basic_wdr");
    }

    default boolean P1() {
        return Boolean.TRUE.equals(getDpValue("basic_wdr", Boolean.class));
    }

    default void H3(boolean on) {
        publishDps("basic_wdr", on, null);
    }

    /** The old settings stack's night vision row: basic_nightvision offered (V1) and its value (q3). */
    default boolean V1() {
        return querySupportByDPCode("basic_nightvision");
    }

    default Object q3() {
        return getDpValue("basic_nightvision", Object.class);
    }

    /** The old settings stack's sound detection row: decibel_switch on (Q1), decibel_sensitivity offered (W) and its value as text (e0). */
    default boolean Q1() {
        return Boolean.TRUE.equals(getDpValue("decibel_switch", Boolean.class));
    }

    default boolean W() {
        return querySupportByDPCode("decibel_sensitivity");
    }

    default Object e0() {
        return String.valueOf(getDpValue("decibel_sensitivity", Object.class));
    }

    /**
     * The old settings stack's scheduled motion detection: its times offered (X0), its switch motion_timer_switch
     * (G3) and its times "HH:mm|HH:mm" (setMotionTimePiece) on motion_timer_setting (a code of ours: no line gives it).
     */
    default boolean X0() {
        return querySupportByDPCode("motion_timer_setting");
    }

    default void G3(boolean on) {
        publishDps("motion_timer_switch", on, null);
    }

    default void setMotionTimePiece(String timePiece) {
        publishDps("motion_timer_setting", timePiece, null);
    }

    /** The old settings stack's option row (X2, as the option function names it isFeatureSupported; M1 its tap): no line tells what it sets or opens, so no camera offers it. */
    default boolean X2() {
        return false;
    }

    default boolean isFeatureSupported() {
        return X2();
    }

    default void M1() {
    }
}
