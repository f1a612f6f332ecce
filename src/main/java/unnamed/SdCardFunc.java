/*
 * A camera settings row for the storage card: its type name comes from CameraDataType.SD_CARD and
 * its label from ipc_setting_sd_card. Its support check asks supports() about the given camera's
 * sd_status point.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The storage card row (sd_status). */
public class SdCardFunc extends DevFunc {
    /**
     * This is the only state the row holds, and isSupport needs it.
     */
    private final IThingMqttCameraDeviceManager camera;

    public SdCardFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.SD_CARD.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_sd_card;
    }

    @Override
    public boolean isSupport() {
        // The answer depends only on the camera passed to the constructor.
        return supports(camera, "sd_status");
    }
}
