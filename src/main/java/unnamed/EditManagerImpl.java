package unnamed;

import com.calverex.smart.device.edit.IDeviceEditManager;

/**
 * The edit manager DeviceBusinessDataManager hands out.
 */
public class EditManagerImpl implements IDeviceEditManager {
}
