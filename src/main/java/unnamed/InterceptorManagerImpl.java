package unnamed;

import com.calverex.smart.device.interceptor.IDeviceInterceptorManager;

/**
 * The interceptor manager: one instance for the process, which DeviceBusinessDataManager hands out.
 */
public class InterceptorManagerImpl implements IDeviceInterceptorManager {

    private static final InterceptorManagerImpl INSTANCE = new InterceptorManagerImpl();

    public static InterceptorManagerImpl getInstance() {
        return INSTANCE;
    }
}
