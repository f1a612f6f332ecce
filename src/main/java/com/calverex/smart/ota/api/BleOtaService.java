/*
 * Abstract BaseService subtype; subclasses implement its single per-device operation.
 */
package com.calverex.smart.ota.api;

import android.content.Context;

import unnamed.BaseService;

public abstract class BleOtaService extends BaseService {

    /**
     * Returns a plain Object, so each implementation decides its meaning.
     */
    public abstract Object startOta(Context context, String deviceId);

}
