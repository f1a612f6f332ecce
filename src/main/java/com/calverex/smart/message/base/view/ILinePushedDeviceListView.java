/*
 * The pushed-device list's view: shows devices, and hears of an edit-mode toggle and a removed
 * device.
 */
package com.calverex.smart.message.base.view;

import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;

import java.util.List;

public interface ILinePushedDeviceListView {

    void showDevices(List<LinePushDeviceBean> devices);

    void onEditModeToggled();

    void onDeviceRemoved(LinePushDeviceBean device);
}
