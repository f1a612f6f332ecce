package com.calverex.smart.device.info.api.bean;

/**
 * One row of the device info list. {@code target} names the row ("ip_address", "mac_address", ...);
 * the two flags are set by DevInfoActivity from the custom service's target lists.
 */
public abstract class IThingItem {
    public String target;
    public boolean customClick;
    public boolean isCustomUI;

    public abstract String getTitle();

    public abstract String getSubTitle();
}
