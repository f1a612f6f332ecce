/*
 * Contract for one camera setting shown in a settings list: the screen asks isSupport, renders the
 * rows from getDisplayableItemClassType, and sends row events back through handleAction with the
 * row id, action kind and checked state.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * A camera setting function, shown as items of a setting list.
 */
public interface ICameraFunc {

    enum ActionType {
        CLICK,
        CHECK,
        SWITCH,
        SEEK
    }

    void handleAction(String itemId, ActionType action, boolean checked, Handler handler);

    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    /**
     * Provide the value of an identification item
     */
    String getId();

    int getNameResId();

    boolean isSupport();

}
