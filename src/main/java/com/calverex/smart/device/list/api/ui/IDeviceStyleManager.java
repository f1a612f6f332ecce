package com.calverex.smart.device.list.api.ui;

/**
 * Switches the device list between its two card styles (grid and list).
 */
public interface IDeviceStyleManager {

    void switchStyle();

    boolean isStyleSwitched();
}
