package unnamed;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * A row named by its caller showing the camera's value of a data point, offered while the camera has
 * the point; a tap tells the page its message (the page opens the setting's own page).
 */
public class DpSettingFunc extends ParamSwitchFunc {

    public DpSettingFunc(int msgClick, IThingMqttCameraDeviceManager camera, int nameResId, String dpCode, String typeName) {
        super(msgClick, camera, nameResId, dpCode, typeName);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        Object value = camera.getDpValue(dpCode, Object.class);
        return clickRow(context, value == null ? "" : String.valueOf(value));
    }
}
