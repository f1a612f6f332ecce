/*
 * Declares one abstract method through which a BaseService subclass supplies a configuration
 * string.
 */
package com.calverex.device.base.info.api.custom;

import unnamed.BaseService;

public abstract class AbsDevEditConfigService extends BaseService {

    /**
     * @return configuration value
     */
    public abstract String getConfigValue();
}
