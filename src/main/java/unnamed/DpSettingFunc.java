package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * A row named by its caller showing the camera's value of a data point, offered while the camera has
 * the point; a tap tells the page its message (the page opens the setting's own page).
 */
public class DpSettingFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;
    private final int nameResId;
    private final String dpCode;
    private final String typeName;

    public DpSettingFunc(int msgClick, IThingMqttCameraDeviceManager camera, int nameResId, String dpCode, String typeName) {
        super(msgClick);
        this.camera = camera;
        this.nameResId = nameResId;
        this.dpCode = dpCode;
        this.typeName = typeName;
    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    @Override
    public String dynamicTypeName() {
        return typeName;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, dpCode);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        Object value = camera.getDpValue(dpCode, Object.class);
        return clickRow(context, value == null ? "" : String.valueOf(value));
    }
}
