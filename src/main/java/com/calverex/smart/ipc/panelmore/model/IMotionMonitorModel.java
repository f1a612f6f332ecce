package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * Motion monitoring model with one query for each detection feature and output. setMotionEnabled
 * is the only setter this interface declares.
 */
public interface IMotionMonitorModel extends IPanelMoreModel {
    boolean isMotionEnabled();

    boolean isHumanDetectEnabled();

    boolean isVehicleDetectEnabled();

    boolean isPetDetectEnabled();

    boolean isAreaDetectEnabled();

    boolean isTrackingEnabled();

    boolean isSensitivityAdjustable();

    void refreshMotionState();

    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);

    boolean isNotifyEnabled();

    /**
     * Returns the ICameraFunc for the given string.
     */
    ICameraFunc getFunc(String str);

    boolean isRecordEnabled();

    String getDevId();

    void setMotionEnabled(boolean isMtn);

    boolean isCaptureEnabled();

    boolean isAlarmEnabled();

    boolean isPushEnabled();
}
