/*
 * stopTinyDevice first checks isSupported and returns quietly for devices that are not tiny. For a
 * tiny device it posts devId to TinyBusinessCloud's stop API, version 1.0, through the shared
 * BUSINESS instance.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

/** Stops a tiny device's cloud link (the cloud's thing.m.device.tiny.stop); only tiny devices are supported. */
public class StopTinyDeviceUseCase {
    private final Context context;

    public StopTinyDeviceUseCase(Context context) {
        this.context = context;
    }

    public boolean isSupported(String devId) {
        return TinyBusinessCloud.isTinyDevice(devId);
    }

    public void stopTinyDevice(String devId) {
        if (!isSupported(devId)) {
            return;
        }
        ApiParams params = new ApiParams(TinyBusinessCloud.API_STOP, "1.0");
        params.putPostData("devId", devId);
        // Both callbacks are empty, so the caller gets no result and cannot tell a failed stop
        // from one the cloud accepted.
        TinyBusinessCloud.BUSINESS.asyncRequest(params, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject result, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject result, String api) {
            }
        });
    }
}
