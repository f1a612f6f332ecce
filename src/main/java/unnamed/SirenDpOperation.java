/*
 * Binds a camera device to the "ipc_auto_siren" data point in the TRIGGER_SIREN category,
 * supplying both through overrides of BaseCameraDp.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;

import unnamed.CameraDpCodes.DpCategory;

public class SirenDpOperation extends BaseCameraDp {
    public SirenDpOperation(CameraDeviceBean cameraBean) {
        super(cameraBean);
    }

    @Override
    protected DpCategory getDpType() {
        return DpCategory.TRIGGER_SIREN;
    }

    @Override
    protected String getDpCode() {
        return "ipc_auto_siren";
    }
}
