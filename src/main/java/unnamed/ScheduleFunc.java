/*
 * A camera settings row named by the parking setting string. It counts as supported only when the
 * camera offers the ipc_parking_select value, and it reports CameraDataType.SCHEDULE's name as its
 * dynamic type.
 */
package unnamed;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The parking mode row (ipc_parking_select), opening its page. */
public class ScheduleFunc extends DevFunc {
    private final IThingMqttCameraDeviceManager camera;

    /**
     * msgClick is passed unchanged to the DevFunc base.
     */
    public ScheduleFunc(int msgClick, IThingMqttCameraDeviceManager camera) {
        super(msgClick);
        this.camera = camera;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.SCHEDULE.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_parking;
    }

    @Override
    public boolean isSupport() {
        return supports(camera, "ipc_parking_select");
    }
}
