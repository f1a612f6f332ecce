package unnamed;

import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The panel caller's step for the device a group check picked. Rule (no caller tells more): a
 * device still in the cache goes on, or on to its successor; a missing one stops the open.
 */
public class DeviceCheckHandler extends BaseDataHandler<DeviceBean> {

    @Override
    @SuppressWarnings("unchecked")
    public int check(DeviceBean deviceBean) {
        if (deviceBean == null || DeviceCacheAccessor.getInstance().getDeviceCache().getDeviceBean(deviceBean.getDevId()) == null) {
            PanelLogger.error("DeviceCheck", "device not found");
            return STOP;
        }
        return getSuccessor() != null ? getSuccessor().handle(deviceBean) : CONTINUE;
    }

    @Override
    public void reset() {
    }
}
