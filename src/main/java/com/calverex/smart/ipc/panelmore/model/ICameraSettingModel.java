package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * Settings page model for the device name, notification switch, option toggles by title and cache
 * clearing. The model implements the short names (L6 a switched row, t a tapped row, a the rows, d1 the
 * offline reminder, K0 the removal, o0 the reset, g6 the recorder password reset, L/V0 the storage's two
 * modes, q1/v0 the room and device name shown again); the presenter calls them by the readable names.
 */
public interface ICameraSettingModel extends IPanelMoreModel {
    default void onResume3() {
    }

    default void onPause2() {
    }

    default void setSettingOption(String title, boolean isCheck) {
        L6(title, isCheck);
    }

    default void unregister2() {
    }

    default List<IDisplayableItem> getDisplayItems() {
        return a();
    }

    default void setNotificationEnabled(boolean enabled) {
        d1(enabled);
    }

    default void register2() {
    }

    String getDevId();

    String getDeviceName();

    default void requestSettings() {
        K0();
    }

    /** The page came back: nothing is cached beyond the rows, which the model keeps current. */
    default void clearCache() {
    }

    default void setDeviceName(String newName) {
        t(newName);
    }

    default void destroy() {
        onDestroy();
    }

    default void resetDevice() {
        o0();
    }

    default void refreshSettings() {
        g6();
    }

    default void applyPrimaryMode() {
        L();
    }

    default void applySecondaryMode() {
        V0();
    }

    void L6(String key, boolean isChecked);

    void t(String key);

    List<IDisplayableItem> a();

    void d1(boolean enabled);

    void K0();

    void o0();

    void g6();

    void L();

    void V0();

    void q1();

    void v0();
}
