package com.calverex.smart.device.evaluation.plug.api;

import unnamed.BaseService;

/** The registered device rating service (found by this class's name). */
public abstract class AbsDeviceEvaluationService extends BaseService implements IDeviceEvaluationService {
}
