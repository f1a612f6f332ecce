package unnamed;

import com.calverex.smart.device.offline.IDeviceOfflineReminderManager;

/**
 * The offline reminder manager DeviceBusinessDataManager hands out.
 */
public class OfflineReminderManagerImpl implements IDeviceOfflineReminderManager {
}
