/*
 * Sound-detection row whose value text is derived from the manager: off, unsupported, or high or
 * low sensitivity. Only a CLICK sends the empty message given at construction; other actions are
 * ignored. The row is offered only when manager.W returns true, which is also the check for the
 * sensitivity lookup.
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
import unnamed.SoundLevel;

public class SoundCheckFunc extends DeviceCameraFunc {

    private int messageWhat;

    public SoundCheckFunc(int messageWhat, IThingMqttCameraDeviceManager manager) {
        super(manager);
        this.messageWhat = messageWhat;
    }

    @Override
    public void handleAction(String itemId, ActionType action, boolean checked, Handler mHandler) {
        if (action == ActionType.CLICK) {
            mHandler.sendEmptyMessage(messageWhat);
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Starts as null and stays null if no sensitivity level matches, in which case the row
        // gets null as its value text.
        String soundDetectText = null;
        boolean soundDetectionMode = manager.Q1();
        // Parallel arrays: index 0 pairs HIGH with its string and index 1 pairs LOW.
        int soundResIds[] = {R.string.sound_sensitivity_high, R.string.sound_sensitivity_low};
        SoundLevel soundLevels[] = {SoundLevel.HIGH, SoundLevel.LOW};
        if (soundDetectionMode) {
            if(manager.W()) {
                // The cast requires e0 to return a String here; any other type throws
                // ClassCastException.
                String soundDetect = (String) manager.e0();
                // Walks from LOW back to HIGH and takes the first level whose dp value ends with
                // the device value, so the device value only needs to match the tail of that dp
                // value.
                for (int i = soundLevels.length - 1; i >= 0; i--) {
                    if (soundLevels[i].getDpValue().endsWith(soundDetect)) {
                        soundDetectText = context.getString(soundResIds[i]);
                        break;
                    }
                }
            } else {
                soundDetectText = context.getString(R.string.sound_sensitivity_unsupported) ;
            }
        } else {
            soundDetectText = context.getString(R.string.sound_detection_off);
        }
        List<IDisplayableItem> settingItemList = new ArrayList<>();
        // The title comes straight from setting_sound_check rather than from getNameResId.
        settingItemList.add(SettingItemFactory.createItem(getId(), context.getString(R.string.setting_sound_check), soundDetectText,
                DeviceItem.Position.MIDDLE, ItemExtra.ExtraType.NONE, true));
        return settingItemList;
    }


    @Override
    public String getId() {
        // Fixed id string, unlike the resource-based ids of the other settings.
        return "FuncBaseSoundCheck";
    }

    @Override
    public boolean isSupport() {
        return manager.W();
    }
}
