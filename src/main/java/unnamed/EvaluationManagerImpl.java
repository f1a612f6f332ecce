package unnamed;

import com.calverex.smart.device.evaluation.IDeviceEvaluationManager;

/**
 * The rating manager DeviceBusinessDataManager hands out.
 */
public class EvaluationManagerImpl implements IDeviceEvaluationManager {
}
