package com.calverex.smart.device.list.api.ui;

/**
 * Redraws the device list from its current data; fromRequest is true after a load.
 */
public interface IUIUpdater {

    void updateUI(boolean fromRequest);
}
