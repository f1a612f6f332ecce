package com.calverex.smart.device.list.api.ui;

/**
 * Follows the device list's item views as they are attached (registered with
 * AbsDeviceListService.addDevListViewChangeListener).
 */
public interface IDevListViewChangeListener {
}
