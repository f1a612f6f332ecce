/*
 * WDR switch row: its on state is read from manager.P1, any row event passes the checked value to
 * manager.H3, and the row is offered only when manager.O1 returns true.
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

public class WdrFunc extends DeviceCameraFunc {
    public WdrFunc(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    @Override
    public void handleAction(String itemId, ActionType action, boolean checked, Handler handler) {
        // Item id and action type are ignored; whatever checked value arrives is forwarded,
        // whatever the event kind.
        manager.H3(checked);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> settingItemList = new ArrayList<>();
        settingItemList.add(SettingItemFactory.createSwitchItem(getId(), context.getString(getNameResId()),
                DeviceItem.Position.MIDDLE,manager.P1()));
        return settingItemList;
    }

    @Override
    public String getId() {
        // Row id is the constant name of DpCategory.WDR, not the resource id used by the
        // BaseCameraFunc default.
        return CameraDpCodes.DpCategory.WDR.name();
    }

    @Override
    public int getNameResId() {
        return R.string.setting_wdr;
    }

    @Override
    public boolean isSupport() {
        return manager.O1();
    }
}
