/*
 * Implements device removal by handing each request to a new worker object: DeviceRemover for
 * string ids and DeviceRemoveByIdTask for numeric ids. Both paths first require a non-null
 * Context.
 */
package com.calverex.smart.device.remove.service;

import android.content.Context;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.device.remove.api.AbsDeviceRemoveService;
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback;
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.DeviceRemoveByIdTask;
import unnamed.DeviceRemover;

@ThingService
public class DeviceRemoveService extends AbsDeviceRemoveService {
    @Override
    public void removeDevice(Context context, String deviceId, RemoveLoadingStatusCallback removeLoadingStatusCallback, RemoveHandlerMessageCallback removeHandlerMessageCallback) {
        // A null Context is only logged; no callback is invoked, so the caller gets no result.
        if (context == null) {
            L.e("DeviceRemoveService", "context can not be null");
        } else {
            // Each call builds its own remover holding both callbacks, then starts removal.
            new DeviceRemover(context, deviceId, removeLoadingStatusCallback, removeHandlerMessageCallback).removeDevice();
        }
    }

    @Override
    public void removeDeviceById(Context context, long id, RemoveHandlerMessageCallback removeHandlerMessageCallback) {
        if (context == null) {
            L.e("DeviceRemoveService", "context can not be null");
        } else {
            // The numeric-id path takes no loading-status callback and runs as a started task.
            new DeviceRemoveByIdTask(context, id, removeHandlerMessageCallback).start();
        }
    }
}
