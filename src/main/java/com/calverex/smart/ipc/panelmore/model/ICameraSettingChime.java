/*
 * Chime settings model: it holds an int volume and ring count, each with a setter and getter, a
 * sound set by code and number, DpMatchType data input, displayable rows, per-device operations
 * and the device id.
 */
package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.DpMatchType;

public interface ICameraSettingChime extends IPanelMoreModel {
    void setChimeVolume(int volume);

    int getChimeVolume();

    void setChimeSound(String code, int sound);

    void setChimeRingCount(int count);

    void setChimeData(DpMatchType dpMatchType);

    List<IDisplayableItem> getDisplayItems();

    int getChimeRingCount();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);

    String getDevId();
}
