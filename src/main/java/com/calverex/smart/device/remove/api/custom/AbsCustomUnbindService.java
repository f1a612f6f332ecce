/*
 * Declares one abstract operation for unbinding a custom device by a boxed Long id, reporting
 * through a removal message callback.
 */
package com.calverex.smart.device.remove.api.custom;

import android.content.Context;

import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback;

import unnamed.BaseService;

public abstract class AbsCustomUnbindService extends BaseService {
    public abstract void unbindCustomDevice(Context context, Long id, RemoveHandlerMessageCallback removeHandlerMessageCallback);
}
