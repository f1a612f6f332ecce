/*
 * Contract for a level page model: an int level is set and read against a minimum, maximum and
 * step, alongside displayable rows, refresh and per-device operations.
 */
package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraElectricModel extends IPanelMoreModel {
    void setElectricLevel(int eleLevel);

    void refresh();

    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);

    int getMinLevel();

    int getMaxLevel();

    int getCurrentLevel();

    int getStepLevel();
}
