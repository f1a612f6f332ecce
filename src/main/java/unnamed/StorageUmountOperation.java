/*
 * A camera DP operation bound to the "storage_umount" DP code and the STATION_SD_UMOUNT category;
 * everything else is inherited from BaseCameraDp.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;

public class StorageUmountOperation extends BaseCameraDp {


    public StorageUmountOperation(CameraDeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected String getDpCode() {
        return "storage_umount";
    }

    @Override
    protected CameraDpCodes.DpCategory getDpType() {
        return CameraDpCodes.DpCategory.STATION_SD_UMOUNT;
    }
}
