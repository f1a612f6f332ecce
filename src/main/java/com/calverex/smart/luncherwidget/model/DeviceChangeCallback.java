package com.calverex.smart.luncherwidget.model;

/**
 * Told when a device shown in the launcher widget changed, so the widget's home is loaded again.
 */
public interface DeviceChangeCallback {
    void onDeviceChanged();
}
