package unnamed;

import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;

/**
 * One data point of a camera: its code and its category (CameraDpCodes.DpCategory), with the
 * camera it belongs to. A subclass names the two; a value is sent as it is unless the subclass
 * converts it (parseDpValue).
 */
public abstract class BaseCameraDp {
    protected final CameraDeviceBean cameraDeviceBean;

    public BaseCameraDp(CameraDeviceBean cameraDeviceBean) {
        this.cameraDeviceBean = cameraDeviceBean;
    }

    protected abstract String getDpCode();

    protected abstract CameraDpCodes.DpCategory getDpType();

    /** The data point's value for obj, as sent to the camera. */
    protected String parseDpValue(Object obj) {
        return String.valueOf(obj);
    }
}
