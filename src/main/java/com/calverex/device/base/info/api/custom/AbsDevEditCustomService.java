package com.calverex.device.base.info.api.custom;

import android.content.Context;

import com.calverex.device.base.info.api.custom.callback.IUpdateDevImageCallBack;
import com.calverex.smart.sdk.api.IResultCallback;

import unnamed.BaseService;

/**
 * Device ids here are long, unlike the String devId in AbsDevBaseInfoService. Results come back
 * through callbacks, not return values. isCustomEnabled reports whether these operations are
 * available.
 */
public abstract class AbsDevEditCustomService extends BaseService {

    /**
     * Query whether the custom function is available
     *
     * @return true, available; or false
     */
    public abstract boolean isCustomEnabled();

    /**
     * Update the device name
     *
     * @param devId    device ID
     * @param newName  device new name
     * @param callback result callback
     */
    public abstract void updateCustomName(long devId, String newName, IResultCallback callback);

    /**
     * Update the device image
     *
     * @param context  context
     * @param devId    device ID
     * @param callback update callback
     */
    public abstract void uploadDeviceImage(Context context, long devId, IUpdateDevImageCallBack callback);

    /**
     * Move a device to the target room
     *
     * @param devId         device ID
     * @param targetRoomdId target room id
     * @param callback      result callback
     */
    public abstract void moveDeviceToRoom(long devId, long targetRoomdId, IResultCallback callback);
}
