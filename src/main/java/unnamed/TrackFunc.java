package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/** The backup network row; no line gives its data point, so no camera offers it. */
public class TrackFunc extends DevFunc {
    public TrackFunc(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.TRACK.getName();
    }

    @Override
    public boolean isSupport() {
        return false;
    }
}
