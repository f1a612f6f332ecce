package com.calverex.smart.device.list.api.ui;

import android.view.View;

/**
 * Told of the device list's item views (DeviceUiListenerHub): a click, an item hidden or
 * shown, and a list view ready to draw.
 */
public interface IDeviceUiListener {

    void onItemClick(View itemView);

    void onItemHide(View view);

    void onItemShow(View view);

    void onViewReady(View view);
}
