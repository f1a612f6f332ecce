/*
 * Camera data point for the code storage_status, filed under the station SD status category;
 * everything else comes from BaseCameraDp.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;

public class StorageStatusDp extends BaseCameraDp {

    public StorageStatusDp(CameraDeviceBean cameraDeviceBean) {
        super(cameraDeviceBean);
    }

    @Override
    protected String getDpCode() {
        return "storage_status";
    }

    @Override
    protected CameraDpCodes.DpCategory getDpType() {
        return CameraDpCodes.DpCategory.STATION_SD_STATUS;
    }

}
