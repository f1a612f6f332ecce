/*
 * Switch row for the camera's ipc_alarm_ind data point. DpSwitchFunc does the switching with the
 * message ids and manager passed on, and this class adds only the row's label.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.example.smarthome.R;

/** The motion detection page's alarm indicator light switch (ipc_alarm_ind). */
public class AlarmIndicatorFunc extends DpSwitchFunc {

    public AlarmIndicatorFunc(int msgSuccess, int msgError, IThingMqttCameraDeviceManager manager) {
        super(msgSuccess, msgError, manager, "ipc_alarm_ind");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_alarm_indicator;
    }
}
