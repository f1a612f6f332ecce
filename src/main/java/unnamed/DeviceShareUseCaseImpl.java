package unnamed;

import com.calverex.smart.sharedevice.api.IDeviceShareUseCase;

/**
 * Default device-sharing use case.
 */
public class DeviceShareUseCaseImpl implements IDeviceShareUseCase {
}
