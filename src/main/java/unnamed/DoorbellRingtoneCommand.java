/*
 * Supplies BaseCameraDp with the data-point code "ipc_doorbell" and the STATION_DOORBELL_RINGTONE
 * category, for the camera device given to the constructor.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;

public class DoorbellRingtoneCommand extends BaseCameraDp {
    @Override
    protected String getDpCode() {
        return "ipc_doorbell";
    }

    @Override
    protected CameraDpCodes.DpCategory getDpType() {
        return CameraDpCodes.DpCategory.STATION_DOORBELL_RINGTONE;
    }

    public DoorbellRingtoneCommand(CameraDeviceBean cameraDeviceBean) {
        super(cameraDeviceBean);
    }
}
