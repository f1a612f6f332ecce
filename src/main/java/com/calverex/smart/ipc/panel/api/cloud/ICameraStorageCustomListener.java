package com.calverex.smart.ipc.panel.api.cloud;

import android.content.Context;

/**
 * A product's customization of a camera storage tab (cloud or SD card playback), which the storage
 * panel asks instead of the product's abilities and default titles.
 */
public interface ICameraStorageCustomListener {

    /** False: the tab is offered whatever the product's abilities say. */
    boolean needsProductAbilityValidation();

    /** The tab's title; empty for the default one. */
    String getTitle(Context context);

    boolean isShowTopRightItem();

    boolean isSupportFullScreen();

    boolean isSupportVerticalFullScreen();

    boolean isOSDMarkCenterPosition();

    boolean isShowAOVLogo();
}
