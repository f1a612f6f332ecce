package com.calverex.smart.panelapi;

/**
 * Follows the device panels as they open and close (registered with AbsPanelLifecycleService).
 */
public interface PanelLifecycleListener {
}
