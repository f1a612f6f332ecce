package unnamed;

import com.calverex.smart.device.iotcard.IDeviceIotCardManager;

/**
 * The IoT card manager DeviceBusinessDataManager hands out.
 */
public class IotCardManagerImpl implements IDeviceIotCardManager {
}
