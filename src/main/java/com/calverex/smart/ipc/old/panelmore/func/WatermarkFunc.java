/*
 * Watermark switch row: its on state is read from manager.y1, any row event passes the checked
 * value to manager.i4, and the row is offered only when manager.j3 returns true.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraDpCodes;
import unnamed.DeviceCameraFunc;
import unnamed.DeviceItem;
import unnamed.SettingItemFactory;

public class WatermarkFunc extends DeviceCameraFunc {
    public WatermarkFunc(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    @Override
    public void handleAction(String itemId, ActionType action, boolean checked, Handler handler) {
        // Item id and action type are ignored, so any event forwards its checked argument to the
        // manager.
        manager.i4(checked);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> settingItemList = new ArrayList<>();
        settingItemList.add(SettingItemFactory.createSwitchItem(getId(), context.getString(getNameResId()),
                DeviceItem.Position.MIDDLE, manager.y1()));
        return settingItemList;
    }

    @Override
    public String getId() {
        // Row id is the constant name of DpCategory.WATERMARK rather than the resource id.
        return CameraDpCodes.DpCategory.WATERMARK.name();
    }

    @Override
    public int getNameResId() {
        return R.string.setting_watermark;
    }

    @Override
    public boolean isSupport() {
        return manager.j3();
    }
}
