/*
 * Video layout page model fed a VideoLayout value, exposing displayable rows and typed per-device
 * operations with a status flag.
 */
package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.VideoLayout;

public interface ICameraVideoLayoutModel extends IPanelMoreModel {
    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);

    void setVideoLayoutData(VideoLayout data);
}
