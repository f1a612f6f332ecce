package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** The model of a page choosing one of a camera's intervals: its rows, a chosen row, a tapped row. */
public interface ICameraRecordingTimeModel extends IPanelMoreModel {
    List<IDisplayableItem<?>> getDisplayItems();

    void onFuncSelected(String id, ICameraFunc.OPERATE_TYPE type, boolean status);

    void clickFunc(String id);
}
