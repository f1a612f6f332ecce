/*
 * Looks up the ringing doorbell's device record in the home SDK's data cache on every call, so the
 * name follows the cache's current state.
 */
package unnamed;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.sdk.bean.DeviceBean;

/** The doorbell call screen's model: the ringing doorbell, found by its id. */
public class DoorBellDirectCameraModel implements IDoorBellDirectCameraPanelModel {
    private final String devId;

    public DoorBellDirectCameraModel(String devId) {
        this.devId = devId;
    }

    public DeviceBean getDeviceBean() {
        // A null id gives null without any lookup; getDeviceName then falls back to an empty name.
        return devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    @Override
    public String getDeviceName() {
        DeviceBean bean = getDeviceBean();
        return bean == null ? "" : bean.getName();
    }
}
