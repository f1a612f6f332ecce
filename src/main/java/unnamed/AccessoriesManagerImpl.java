package unnamed;

import com.calverex.smart.device.accessories.IDeviceAccessoriesManager;

/**
 * The accessories manager DeviceBusinessDataManager hands out.
 */
public class AccessoriesManagerImpl implements IDeviceAccessoriesManager {
}
