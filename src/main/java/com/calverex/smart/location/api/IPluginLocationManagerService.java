/*
 * Abstract service contract for keyed location settings, written as ints but read back as strings.
 */
package com.calverex.smart.location.api;

import android.content.Context;

import unnamed.BaseService;

public abstract class IPluginLocationManagerService extends BaseService {
    public abstract String getLocationValue(String key);

    public abstract void setLocationValue(Context context, String key, int value);

    /**
     * Boxed Boolean, so callers must allow for a null result.
     */
    public abstract Boolean isLocationEnabled(String key);
}
