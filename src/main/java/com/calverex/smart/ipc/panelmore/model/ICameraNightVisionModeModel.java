/*
 * Night vision page model: NightVisionMode data arrives with a Handler, rows come from
 * getDisplayItems, and operate takes a device id, type and status.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.NightVisionMode;

public interface ICameraNightVisionModeModel extends IPanelMoreModel {
    void setNightVisionData(NightVisionMode nightVisionMode, Handler handler);

    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE type, boolean status);
}
