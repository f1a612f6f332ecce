/*
 * Binds the given camera device to the "wireless_electricity" data point code and tags it with the
 * ELECTRIC category; BaseCameraDp supplies the rest of the behavior.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;

public class CameraElectricityDp extends BaseCameraDp {
    public CameraElectricityDp(CameraDeviceBean cameraDeviceBean) {
        super(cameraDeviceBean);
    }

    @Override
    protected String getDpCode() {
        return "wireless_electricity";
    }

    @Override
    protected CameraDpCodes.DpCategory getDpType() {
        return CameraDpCodes.DpCategory.ELECTRIC;
    }
}
