/*
 * Default setting that shows one plain row with no value text and, on any action, sends an empty
 * message with the code given to the constructor, leaving the handler's owner to react. The row id
 * defaults to the name resource id as text, so subclasses only need getNameResId; isSupport is
 * true unless overridden.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceItem;
import unnamed.ItemExtra;
import unnamed.SettingItemFactory;

public abstract class BaseCameraFunc implements ICameraFunc {
    private int messageWhat;

    public BaseCameraFunc(int messageWhat) {
        this.messageWhat = messageWhat;
    }

    @Override
    public void handleAction(String itemId, ActionType action, boolean checked, Handler handler) {
        // itemId, action and checked are ignored: every event for this setting produces the same
        // message.
        handler.sendEmptyMessage(messageWhat);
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
        // Example: a resource id of 2131 gives the row id "2131", so ids stay unique only while
        // resource ids do.
        return String.valueOf(getNameResId());
    }

    @Override
    public boolean isSupport() {
        return true;
    }
}
