/*
 * Declares the no-disturb view: it shows the switch state and the receiver no-disturb periods.
 */
package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;

import java.util.List;

public interface IReceiverNoDisturbView {
    void showNoDisturbSwitch(boolean checked);

    void showPeriods(List<CameraReceiverNotDisturbPeriodBean> periods);
}
