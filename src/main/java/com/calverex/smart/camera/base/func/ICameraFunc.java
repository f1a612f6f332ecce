package com.calverex.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * One camera setting of a settings list, and the kinds of operation on one of its rows: shown when
 * supported, as the rows it gives; an operation on a row whose id starts with its id reaches it.
 */
public interface ICameraFunc {

    enum OPERATE_TYPE {
        CLICK, SWITCH, CHECK
    }

    String getId();

    int getNameResId();

    boolean isSupport();

    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler);

    /** The setting's name in the page's dynamic settings list (CameraDataType's); none by default. */
    default String dynamicTypeName() {
        return null;
    }
}
