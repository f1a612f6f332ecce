package com.calverex.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * One camera setting of a settings list: whether the camera has it, its rows, and what a click,
 * switch or check on one of its rows does (told to the page through the handler).
 */
public interface ICameraFunc {

    enum OPERATE_TYPE {
        CLICK, SWITCH, CHECK
    }

    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    String getId();

    int getNameResId();

    boolean isSupport();

    void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler);
}
