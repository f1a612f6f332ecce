package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** The indoor receiver page's model: its rows, a tapped row (mode) and a switched one (option). */
public interface IIndoorReceiverSetModel extends IPanelMoreModel {
    List<IDisplayableItem> getSettingList();

    void setReceiverMode(String modeTag);

    void setReceiverOption(String optionTag, boolean on);
}
