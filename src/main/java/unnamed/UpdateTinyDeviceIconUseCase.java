/*
 * Decides whether a device is an active tiny device and, if it is, asks the cloud to activate its
 * link through TinyBusinessCloud. updateView is updateViewWithResult without a result callback.
 * The view callback wraps the request in onLoading(true) and then onLoading(false). The result
 * callback gets either an error code and message, or whether the cloud answered true. Either
 * callback may be null.
 */
package unnamed;

import android.content.Context;

import com.calverex.device.tiny.business.plug.api.callback.ITinyBusinessResultCallback;
import com.calverex.device.tiny.business.plug.api.callback.UpdateViewCallback;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

/**
 * The "connect to cloud" entry of a tiny device: active while the phone reaches the device over Bluetooth; an update
 * asks the cloud to activate the device's link (thing.m.device.tiny.activate) and shows loading until it answers.
 */
public class UpdateTinyDeviceIconUseCase {
    private final Context context;

    public UpdateTinyDeviceIconUseCase(Context context) {
        this.context = context;
    }

    public boolean isTinyDeviceActive(String devId) {
        // Both conditions must hold: a tiny device that is not nearby, or a nearby device that is
        // not tiny, counts as inactive.
        return TinyBusinessCloud.isTinyDevice(devId) && TinyBusinessCloud.isNearby(devId);
    }

    public void updateView(String devId, UpdateViewCallback callback) {
        updateViewWithResult(devId, callback, null);
    }

    public void updateViewWithResult(String devId, final UpdateViewCallback callback,
                                     final ITinyBusinessResultCallback<Boolean> result) {
        // An inactive device gets no request and no loading state; only the result callback hears
        // of it, with code -1.
        if (!isTinyDeviceActive(devId)) {
            if (result != null) {
                result.onError("-1", "device not reachable");
            }
            return;
        }
        if (callback != null) {
            callback.onLoading(true);
        }
        // The activate API is called at version 1.0, with the device id as its only post field.
        ApiParams params = new ApiParams(TinyBusinessCloud.API_ACTIVATE, "1.0");
        params.putPostData("devId", devId);
        TinyBusinessCloud.BUSINESS.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean ok, String api) {
                // Loading is switched off before the outcome is reported, on failure as well as on
                // success.
                if (callback != null) {
                    callback.onLoading(false);
                }
                if (result != null) {
                    result.onError(TinyBusinessCloud.errorCode(response), TinyBusinessCloud.errorMsg(response));
                }
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean ok, String api) {
                if (callback != null) {
                    callback.onLoading(false);
                }
                if (result != null) {
                    // A null answer counts as false, so the result callback gets a plain true or
                    // false.
                    result.onSuccess(Boolean.TRUE.equals(ok));
                }
            }
        });
    }
}
