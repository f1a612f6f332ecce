package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The alarm volume row (the message push page); no line gives its data point, so no camera offers it. */
public class AlarmVolumeFunc extends DevFunc {
    public AlarmVolumeFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.ALARM_VOLUME.getName();
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
