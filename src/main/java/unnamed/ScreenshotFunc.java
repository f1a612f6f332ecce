/*
 * A camera settings row that reports the SCREENSHOT data type's name as its type and the
 * ipc_setting_share string as its label, and keeps no camera of its own.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The row that shares the camera with others. */
public class ScreenshotFunc extends DevFunc {
    public ScreenshotFunc(int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.SCREENSHOT.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_share;
    }
}
