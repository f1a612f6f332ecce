/*
 * Asks the cloud, asynchronously, for a device's third-party control list and hands either the
 * parsed list or the cloud's error to a result callback. The API name and the network client both
 * come from TinyBusinessCloud.
 */
package unnamed;

import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean;
import com.calverex.device.tiny.business.plug.api.callback.ITinyBusinessResultCallback;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;
import java.util.List;

/** The third-party controls (voice assistants, platforms) the cloud lists for a device (thing.m.device.third.control.list). */
public class QueryThirdControlsUseCase {

    public void queryThirdControls(String devId, final ITinyBusinessResultCallback<List<ThirdControlBean>> callback) {
        // Version 1.0 of the API is requested, and the device id is its one post field.
        ApiParams params = new ApiParams(TinyBusinessCloud.API_THIRD_CONTROLS, "1.0");
        params.putPostData("devId", devId);
        TinyBusinessCloud.BUSINESS.asyncArrayList(params, ThirdControlBean.class, new Business.ResultListener<ArrayList<ThirdControlBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<ThirdControlBean> result, String api) {
                // A null callback is allowed: the response is then dropped, in either branch.
                if (callback != null) {
                    // The error code and message are read out of the response by
                    // TinyBusinessCloud's helpers.
                    callback.onError(TinyBusinessCloud.errorCode(response), TinyBusinessCloud.errorMsg(response));
                }
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<ThirdControlBean> result, String api) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
