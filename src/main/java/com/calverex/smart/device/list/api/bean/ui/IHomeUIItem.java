package com.calverex.smart.device.list.api.bean.ui;

/**
 * An item of the home's device list (a device or group card, a hint, an entry).
 */
public interface IHomeUIItem {

    String getId();
}
