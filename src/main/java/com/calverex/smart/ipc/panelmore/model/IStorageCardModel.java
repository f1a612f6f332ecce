/*
 * Declares the model operations behind storage card management: checking card presence and status,
 * switching or removing recordings, formatting the card with progress queries, and supplying the
 * items a list view displays.
 */
package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * <p>Interface defining model functionality for camera storage card management.</p>
 */
public interface IStorageCardModel extends IPanelMoreModel {
    void removeRecord(String id);

    boolean isSdCardInserted();

    List<IDisplayableItem> getDisplayItems();

    void updateRecordSwitch(String key, boolean isOpen);

    void refreshStorageInfo();

    void setRecordOption(String key, boolean isOpen);

    void queryStorageStatus();

    void requestSDFormatPercent();

    void refreshView();

    void formatSDCard();

    String getDevId();
}
