/*
 * Declares the device-removal contract: removal by string device id with loading-status and
 * message callbacks, or by numeric id with only a message callback, for implementations to fill
 * in.
 */
package com.calverex.smart.device.remove.api;

import android.content.Context;

import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback;
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback;

import unnamed.BaseService;

public abstract class AbsDeviceRemoveService extends BaseService {
    public abstract void removeDevice(Context context, String deviceId, RemoveLoadingStatusCallback loadingStatusCallback, RemoveHandlerMessageCallback handlerMessageCallback);

    public abstract void removeDeviceById(Context context, long id, RemoveHandlerMessageCallback handlerMessageCallback);
}
