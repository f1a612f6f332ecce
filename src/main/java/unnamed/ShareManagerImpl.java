package unnamed;

import com.calverex.smart.device.share.IDeviceShareManager;

/**
 * The share manager DeviceBusinessDataManager hands out.
 */
public class ShareManagerImpl implements IDeviceShareManager {
}
