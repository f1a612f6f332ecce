package com.calverex.smart.ipc.panel.api.cloud;

import android.content.Context;

/**
 * A product's customization of a camera storage tab (cloud or SD card playback) for one device,
 * which the storage panel asks instead of the product's abilities and default titles.
 */
public abstract class ICameraStorageCustomListener {

    /** The device whose tab this customizes. */
    protected final String devId;

    protected ICameraStorageCustomListener(String devId) {
        this.devId = devId;
    }

    /** False: the tab is offered whatever the product's abilities say. */
    public abstract boolean needsProductAbilityValidation();

    /** The tab's title; empty for the default one. */
    public String getTitle(Context context) {
        return "";
    }

    public abstract boolean isShowTopRightItem();

    public abstract boolean isSupportFullScreen();

    public abstract boolean isSupportVerticalFullScreen();

    public abstract boolean isOSDMarkCenterPosition();

    public abstract boolean isShowAOVLogo();

    /** The data points that tell the device records in AOV (always-on video) mode; none by default. */
    public String[] getDpCodesForAOVModeSupported() {
        return new String[0];
    }

    /** True: the tab's event pictures are portrait. */
    public boolean isPortraitEventImage() {
        return false;
    }

    /** How many seconds an event's time may be off from its recording's. */
    public int getEventTimeErrorRangeSecond() {
        return 0;
    }

    /** The data point of the device's on-screen time mark (OSD); none by default. */
    public String getOsdCode() {
        return null;
    }
}
