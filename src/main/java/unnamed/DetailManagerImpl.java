package unnamed;

import com.calverex.smart.device.group.IDeviceDetailManager;

/**
 * The detail manager DeviceBusinessDataManager hands out.
 */
public class DetailManagerImpl implements IDeviceDetailManager {
}
