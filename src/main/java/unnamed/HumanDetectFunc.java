/*
 * A camera settings row for the human detection switch. isSupport, the displayed row and the
 * SWITCH operation all call base-class helpers with this camera and the same humanoid_filter key,
 * so the row can only appear, show and change that one datapoint.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.example.smarthome.R;

import java.util.List;

/** The human detection switch (humanoid_filter). */
public class HumanDetectFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    /**
     * msgClick goes to DevFunc unchanged; the camera is kept for the helper calls.
     */
    public HumanDetectFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.HUMAN_DETECT.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_human_detect;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "humanoid_filter");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return switchRow(context, camera, "humanoid_filter");
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        // Only SWITCH is handled here; any other operation type falls back to DevFunc's own
        // handling.
        if (type == OPERATE_TYPE.SWITCH) publishSwitch(camera, "humanoid_filter", status, handler);
        else super.onOperate(id, type, status, handler);
    }
}
