package com.calverex.smart.theme.dynamic.resource.api;

import unnamed.BaseService;

/**
 * Service contract for boolean resources that may be replaced at run time, beside
 * {@link AbsDynamicDrawableService}: the replacement is switched on or off as a whole.
 */
public abstract class AbsDynamicBoolService extends BaseService {
    public abstract void setDynamicBoolEnabled(boolean enabled);
}
