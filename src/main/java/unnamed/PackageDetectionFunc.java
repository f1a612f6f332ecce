package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The motion detection page's package alarm row; no line gives its data point, so no camera offers it (whether its switch is offered is kept). */
public class PackageDetectionFunc extends DevFunc {

    public PackageDetectionFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager, int msgSwitch, boolean supportSwitch) {
        super(msgSwitch);
        this.supportSwitch = supportSwitch;
    }

    private boolean supportSwitch;

    /** Whether the cloud lets the package alarm be switched. */
    public void setSupportSwitch(boolean supportSwitch) {
        this.supportSwitch = supportSwitch;
    }

    @Override
    public String getId() {
        return "cameraSettingMonitor_PackageDetectionFunc";
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
