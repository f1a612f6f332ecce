package com.calverex.smart.device.list.api.ui;

/** Tells whether a device list item ("dev-" or "group-" key) is shown. */
public interface IHomeUIItemFilter {

    boolean isShown(String key);
}
