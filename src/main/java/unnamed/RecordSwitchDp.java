/*
 * Camera data point for the code record_switch, filed under the SD card record switch category;
 * everything else comes from BaseCameraDp.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;

public class RecordSwitchDp extends BaseCameraDp {

    public RecordSwitchDp(CameraDeviceBean cameraDeviceBean) {
        super(cameraDeviceBean);
    }

    @Override
    protected String getDpCode() {
        return "record_switch";
    }

    @Override
    protected CameraDpCodes.DpCategory getDpType() {
        return CameraDpCodes.DpCategory.SDCARD_RECORD_SWITCH;
    }

}
