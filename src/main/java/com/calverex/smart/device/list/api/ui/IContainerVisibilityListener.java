package com.calverex.smart.device.list.api.ui;

/**
 * Told when the page holding the device list is shown or hidden.
 */
public interface IContainerVisibilityListener {

    void onVisibilityChanged(boolean visible);
}
