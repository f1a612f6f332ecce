/*
 * ONVIF page model that refreshes, exposes displayable rows and its device id, and accepts typed
 * per-device operations with a status.
 */
package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraOnvifModel extends IPanelMoreModel {
    void refresh();

    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);

    String getDevId();
}
