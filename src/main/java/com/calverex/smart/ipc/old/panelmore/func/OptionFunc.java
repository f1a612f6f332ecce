/*
 * Plain option row with no value text; a CLICK calls manager.M1 directly instead of messaging the
 * handler, and the row is offered only when manager.X2 returns true. Its id is the setting_option
 * resource id as text.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceCameraFunc;
import unnamed.DeviceItem;
import unnamed.ItemExtra;
import unnamed.SettingItemFactory;

public class OptionFunc extends DeviceCameraFunc {
    public OptionFunc(IThingMqttCameraDeviceManager manager) {
        super(manager);
    }

    @Override
    public void handleAction(String itemId, ActionType action, boolean checked, Handler handler) {
        if (action == ActionType.CLICK) {
            // Other action types, the checked value and the handler are all ignored.
            manager.M1();
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> settingItemList = new ArrayList<>();
        settingItemList.add(SettingItemFactory.createItem(getId(), context.getString(getNameResId()), "",
                DeviceItem.Position.MIDDLE, ItemExtra.ExtraType.NONE,true));
        return settingItemList;
    }

    @Override
    public String getId() {
        return String.valueOf(getNameResId());
    }


    @Override
    public int getNameResId() {
        return R.string.setting_option;
    }

    @Override
    public boolean isSupport() {
        return manager.X2();
    }
}
