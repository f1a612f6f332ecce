/*
 * Night mode page model: it receives NightMode data with a Handler, supplies displayable rows, and
 * takes per-device operations by ICameraFunc type and status.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.NightMode;

public interface ICameraNightModeModel extends IPanelMoreModel {
    void setNightModeData(NightMode nightMode, Handler handler);

    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);
}
