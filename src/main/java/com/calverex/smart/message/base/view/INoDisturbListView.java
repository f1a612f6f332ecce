/*
 * Declares the callbacks a no-disturb list screen implements to show a switch state and its alarm
 * entries.
 */
package com.calverex.smart.message.base.view;

import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;

import java.util.List;

public interface INoDisturbListView {

    void showSwitchState(boolean createSaveSuccess);

    void showAlarmList(List<DeviceAlarmNotDisturbVO> list);
}
