package com.calverex.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the camera settings page that tells the page's handler its message when tapped (the page
 * opens the setting's own page). Its id is its dynamic type name (its class's name without one); a
 * switch row sends its data point to the camera and tells the handler 1203 (list again) when the
 * camera answers.
 */
public abstract class DevFunc implements ICameraFunc {

    protected final int clickMsg;

    public DevFunc(int msgClick) {
        this.clickMsg = msgClick;
    }

    @Override
    public String getId() {
        String type = dynamicTypeName();
        return TextUtils.isEmpty(type) ? getClass().getSimpleName() : type;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == OPERATE_TYPE.CLICK && handler != null) {
            handler.sendEmptyMessage(clickMsg);
        }
    }

    /** One tappable row with the setting's name. */
    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return clickRow(context, "");
    }

    protected String name(Context context) {
        return getNameResId() == 0 ? "" : context.getString(getNameResId());
    }

    /** One tappable row with the setting's name and a value. */
    protected List<IDisplayableItem> clickRow(Context context, String value) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(), name(context), value == null ? "" : value,
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    /** One switch row showing the camera's boolean data point. */
    protected List<IDisplayableItem> switchRow(Context context, IThingMqttCameraDeviceManager camera, String dpCode) {
        List<IDisplayableItem> list = new ArrayList<>();
        Boolean on = camera == null ? null : camera.getDpValue(dpCode, Boolean.class);
        list.add(DelegateUtil.generateSwitchItem(getId(), name(context), NormaItem.LOCATE.MIDDLE, Boolean.TRUE.equals(on)));
        return list;
    }

    /** A switched row: its value sent to the camera's data point; 1203 when the camera answers. */
    protected void publishSwitch(IThingMqttCameraDeviceManager camera, String dpCode, boolean status, final Handler handler) {
        if (camera == null) return;
        camera.publishDps(dpCode, status, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                if (handler != null) handler.sendEmptyMessage(1203);
            }

            @Override
            public void onError(String code, String error) {
                if (handler != null) handler.sendEmptyMessage(1203);
            }
        });
    }

    protected static boolean supports(IThingMqttCameraDeviceManager camera, String dpCode) {
        return camera != null && camera.querySupportByDPCode(dpCode);
    }
}
