/*
 * Recording mode model: the mode is set as a string or by index, alongside displayable rows and
 * typed per-device operations with a status flag.
 */
package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraRecordModeModel extends IPanelMoreModel {
    void setRecordMode(String recordMode);

    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);

    void setRecordModeIndex(int index);
}
