/*
 * Device function entry for the PIR setting. Its type name comes from CameraDataType.PIR_SET and
 * its label from a string resource. Its support is the device manager's D2 result, or false when
 * the manager is null. hiddenValue is passed to DevFunc untouched.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

public class PirSetFunc extends DevFunc {
    private IThingMqttCameraDeviceManager deviceManager;
    public PirSetFunc(IThingMqttCameraDeviceManager deviceManager,int hiddenValue) {
        super(hiddenValue);
        this.deviceManager = deviceManager;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.PIR_SET.getName();
    }
    @Override
    public int getNameResId() {
        return com.calverex.smart.ipc.camera.ui.R.string.m5;
    }

    @Override
    public boolean isSupport() {
        if (deviceManager != null) {
            return deviceManager.D2();
        }
        return false;
    }
}
