/*
 * Shows an ONVIF on/off switch in a camera settings list, placed after a spacer row, with its
 * state read from the onvif_switch value through manager.n3. Changes to the switch are published
 * back through manager.B3. The caller's Handler receives message codes, either to refresh the row
 * or to react to a change that was refused.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ONVIF开关功能
 */
public class OnvifSwitchFunc extends BaseCameraFunc {
    public OnvifSwitchFunc(IThingMqttCameraDeviceManager iCameraDeviceManager) {
        super(iCameraDeviceManager);
    }

    String getTitleText(Context context) {
        return context.getString(R.string.Y7);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> normaItem = new ArrayList<>();
        normaItem.add(new SpaceItem());
        // Boolean.TRUE.equals treats a null or missing value as off.
        normaItem.add(DelegateUtil.generateSwitchItem(getId(),
                getTitleText(context),
                NormaItem.LOCATE.SINGLE, Boolean.TRUE.equals(manager.n3("onvif_switch", Boolean.class))));
        return normaItem;
    }

    @Override
    public String getId() {
        return "FuncOnvifSwitch";
    }

    /**
     * No name resource is used; the title text comes from getTitleText.
     */
    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        // The switch is offered on every device, with no capability check.
        return true;
    }

    /**
     * Publishes the new switch state, unless the ONVIF password has not been changed yet
     */
    @Override
    public void onOperate(String gvId, ICameraFunc.OPERATE_TYPE operateType, boolean value, Handler handler) {
        if (operateType == ICameraFunc.OPERATE_TYPE.SWITCH) {
            // Turning the switch on while onvif_pw_changed is exactly FALSE sends message 2 and
            // then 1, and publishes nothing; a null value does not block the change.
            if (value && Boolean.FALSE.equals(manager.n3("onvif_pw_changed", Boolean.class))) {
                handler.sendEmptyMessage(2);
                handler.sendEmptyMessage(1);
                return;
            }
            // Message 1 is sent on success and on failure, so the switch is refreshed either way.
            manager.B3("onvif_switch", value, new IPublishDpsCallback() {

                @Override
                public void a() {
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void b(String code, String errorMsg) {
                    handler.sendEmptyMessage(1);
                }
            });


        }
    }
}
