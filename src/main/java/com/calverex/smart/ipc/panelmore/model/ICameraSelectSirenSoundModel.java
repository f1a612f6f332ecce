/*
 * Siren sound page model: a sound code is set with a Handler, displayable rows are supplied, and
 * per-device operations take a type and status.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraSelectSirenSoundModel extends IPanelMoreModel {
    void setSirenSound(String soundCode, Handler timer);

    List<IDisplayableItem> getDisplayItems();

    void operate(String devId, ICameraFunc.OPERATE_TYPE timeout, boolean status);
}
