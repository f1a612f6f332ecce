package unnamed;

import com.calverex.smart.device.timer.IDeviceTimerManager;

/**
 * The timer manager DeviceBusinessDataManager hands out.
 */
public class TimerManagerImpl implements IDeviceTimerManager {
}
