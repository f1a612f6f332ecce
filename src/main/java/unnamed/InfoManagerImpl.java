package unnamed;

import com.calverex.smart.device.info.IDeviceInfoManager;

/**
 * The info manager DeviceBusinessDataManager hands out.
 */
public class InfoManagerImpl implements IDeviceInfoManager {
}
