package com.calverex.smart.device.list.api.ui;

import android.view.View;

/**
 * Told of the device list's item views (DeviceUiListenerHub): a click (h), an item hidden (i) or
 * shown (j), and a list view ready to draw.
 */
public interface IDeviceUiListener {

    void h(View itemView);

    void i(View view);

    void j(View view);

    void onViewReady(View view);
}
