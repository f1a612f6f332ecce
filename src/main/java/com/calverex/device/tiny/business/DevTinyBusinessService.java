/*
 * Implements AbsDevTinyBusinessService by handing each call to a use case object.
 * StopTinyDeviceUseCase covers stopping and support checks, UpdateTinyDeviceIconUseCase covers
 * view updates and the active check, and QueryThirdControlsUseCase covers third-party control
 * queries. The service keeps no fields and builds a new use case on every call, so no state
 * carries over between calls. Results come back either as return values or through the callbacks
 * the caller passes in.
 */
package com.calverex.device.tiny.business;

import android.content.Context;

import com.calverex.device.tiny.business.plug.api.AbsDevTinyBusinessService;
import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean;
import com.calverex.device.tiny.business.plug.api.callback.ITinyBusinessResultCallback;
import com.calverex.device.tiny.business.plug.api.callback.UpdateViewCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.List;

import unnamed.QueryThirdControlsUseCase;
import unnamed.StopTinyDeviceUseCase;
import unnamed.UpdateTinyDeviceIconUseCase;

@ThingService
public class DevTinyBusinessService extends AbsDevTinyBusinessService {
    @Override
    public void stopTinyDevice(Context mContext, String devId) {
        // Built from the caller's context on each call and dropped afterwards.
        StopTinyDeviceUseCase stopTinyDeviceUseCase = new StopTinyDeviceUseCase(mContext);
        stopTinyDeviceUseCase.stopTinyDevice(devId);
    }

    @Override
    public void updateView(Context mContext, String devId, UpdateViewCallback updateViewCallback) {
        UpdateTinyDeviceIconUseCase updateTinyDeviceIconUseCase = new UpdateTinyDeviceIconUseCase(mContext);
        updateTinyDeviceIconUseCase.updateView(devId, updateViewCallback);
    }

    @Override
    public void updateViewWithResult(Context mContext, String devId, UpdateViewCallback updateViewCallback, ITinyBusinessResultCallback<Boolean> result) {
        UpdateTinyDeviceIconUseCase updateTinyDeviceIconUseCase = new UpdateTinyDeviceIconUseCase(mContext);
        updateTinyDeviceIconUseCase.updateViewWithResult(devId, updateViewCallback, result);
    }

    @Override
    public void queryThirdControls(String devId, ITinyBusinessResultCallback<List<ThirdControlBean>> callback) {
        // This use case takes no Context, which is why queryThirdControls needs none.
        QueryThirdControlsUseCase queryThirdControlsUseCase = new QueryThirdControlsUseCase();
        queryThirdControlsUseCase.queryThirdControls(devId, callback);
    }

    @Override
    public boolean isSupported(Context mContext, String devId) {
        // Support is answered by the stop use case class, not by the icon one.
        StopTinyDeviceUseCase stopTinyDeviceUseCase = new StopTinyDeviceUseCase(mContext);
        return stopTinyDeviceUseCase.isSupported(devId);
    }

    @Override
    public boolean isTinyDeviceActive(Context mContext, String devId) {
        UpdateTinyDeviceIconUseCase updateTinyDeviceIconUseCase = new UpdateTinyDeviceIconUseCase(mContext);
        return updateTinyDeviceIconUseCase.isTinyDeviceActive(devId);
    }
}
