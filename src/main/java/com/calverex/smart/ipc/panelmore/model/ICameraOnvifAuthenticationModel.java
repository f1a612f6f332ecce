/*
 * ONVIF authentication page model: it is fed a DpProtocol with a Handler, exposes displayable
 * rows, and accepts per-device operations by type and status.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.DpProtocol;

public interface ICameraOnvifAuthenticationModel extends IPanelMoreModel {
    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);

    void setAuthenticationData(DpProtocol protocol, Handler handler);
}
