package com.calverex.device.base.info.api.callback;

import com.calverex.device.base.info.api.bean.PositionChangedModel;

/** Hears a device or group move to another room (AbsDevBaseInfoService.notifyPositionChanged). */
public interface IPositionChangedListener {
    void onPositionChanged(PositionChangedModel model);
}
