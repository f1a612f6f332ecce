package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** The PIR settings page's model (CameraIpcPirModel): its rows, a row's operation and a PIR value sent from a row. */
public interface ICameraIPCPIRModel extends IPanelMoreModel {
    void setPirValue(String id, int code);

    List<IDisplayableItem> getDisplayableItems();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked);
}
