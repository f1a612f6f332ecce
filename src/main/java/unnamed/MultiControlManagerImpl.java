package unnamed;

import com.calverex.smart.device.multicontrol.IDeviceMultiControlManager;

/**
 * The multi-control manager DeviceBusinessDataManager hands out.
 */
public class MultiControlManagerImpl implements IDeviceMultiControlManager {
}
