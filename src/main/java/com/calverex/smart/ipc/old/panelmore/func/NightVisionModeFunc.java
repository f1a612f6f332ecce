/*
 * Night-vision mode row whose value text is derived from the raw value the manager returns from
 * q3. Only a CLICK sends the empty message given at construction, so choosing a mode is left to
 * the handler's owner. The row is offered only when manager.V1 returns true.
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
import unnamed.ItemExtra;
import unnamed.NightVisionMode;
import unnamed.SettingItemFactory;

public class NightVisionModeFunc extends DeviceCameraFunc {

    private int messageWhat;

    public NightVisionModeFunc(IThingMqttCameraDeviceManager manager, int messageWhat) {
        super(manager);
        this.messageWhat = messageWhat;
    }

    @Override
    public void handleAction(String itemId, ActionType action, boolean checked, Handler handler) {
        if (action == ActionType.CLICK) {
            handler.sendEmptyMessage(messageWhat);
        }
    }

    /**
     * Returned as Object and compared later through String.valueOf, so a null becomes "null" and
     * matches none of the modes.
     */
    Object getNightVisionValue() {
        return manager.q3();
    }

    String getNightVisionModeText(Context context) {
        Object value = getNightVisionValue();
        // Unlocalized fallback shown when the value matches none of the three modes.
        String text = "None";
        String temp = String.valueOf(value);
        // Matching is on the text form of the value against each NightVisionValue dp value, so the
        // value's type matters only through its text; AUTO is tested before OPEN and CLOSE.
        if (NightVisionMode.AUTO.getDpValue().equals(temp)) {
            text = context.getString(R.string.night_vision_auto);
        } else if (NightVisionMode.OPEN.getDpValue().equals(temp)) {
            text = context.getString(R.string.night_vision_open);
        } else if (NightVisionMode.CLOSE.getDpValue().equals(temp)) {
            text = context.getString(R.string.night_vision_close);
        }
        return text;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> settingItemList = new ArrayList<>();
        settingItemList.add(SettingItemFactory.createItem(getId(), context.getString(getNameResId()),
                getNightVisionModeText(context), DeviceItem.Position.MIDDLE, ItemExtra.ExtraType.NONE,true));
        return settingItemList;
    }

    @Override
    public String getId() {
        return CameraDpCodes.DpCategory.IR_NIGHT_VISION_MODE.name();
    }

    @Override
    public int getNameResId() {
        return R.string.setting_night_vision_mode;
    }

    @Override
    public boolean isSupport() {
        return manager.V1();
    }
}
