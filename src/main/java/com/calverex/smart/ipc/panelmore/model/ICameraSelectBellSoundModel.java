/*
 * Bell sound page model: it is given a RingNumber with a Handler, exposes displayable rows, and
 * accepts per-device operations by type and status.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.RingNumber;

public interface ICameraSelectBellSoundModel extends IPanelMoreModel {
    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);

    void setBellSoundData(RingNumber ringNumber, Handler handler);
}
