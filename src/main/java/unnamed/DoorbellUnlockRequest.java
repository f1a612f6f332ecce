/*
 * Supplies BaseCameraDp with the data-point code "unlock_request" and the
 * IPC_DOORBELL_REMOTE_UNLOCK_REQUEST category, for the camera device given to the constructor.
 */
package unnamed;

import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;

public class DoorbellUnlockRequest extends BaseCameraDp {
    @Override
    protected String getDpCode() {
        return "unlock_request";
    }

    @Override
    protected CameraDpCodes.DpCategory getDpType() {
        return CameraDpCodes.DpCategory.IPC_DOORBELL_REMOTE_UNLOCK_REQUEST;
    }

    public DoorbellUnlockRequest(CameraDeviceBean cameraDeviceBean) {
        super(cameraDeviceBean);
    }
}
