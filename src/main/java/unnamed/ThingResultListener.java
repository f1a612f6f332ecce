/*
 * Adapts a JSON network result to IThingResultCallback. A success passes the response as a JSON
 * string, a failure passes error code "-1" with the message string, and a null callback makes both
 * do nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class ThingResultListener implements Business.ResultListener<JSONObject> {
    public final IThingResultCallback callback;

    public ThingResultListener(JsonResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onFailure(BusinessResponse businessResponse, JSONObject jsonObj, String str) {
        IThingResultCallback iThingResultCallback = this.callback;
        if (iThingResultCallback != null) {
            // The response's own error code is not forwarded; every failure reports "-1".
            iThingResultCallback.onError("-1", str);
        }
    }

    @Override
    public final void onSuccess(BusinessResponse businessResponse, JSONObject jsonObj, String str) {
        IThingResultCallback iThingResultCallback = this.callback;
        if (iThingResultCallback != null) {
            iThingResultCallback.onSuccess(jsonObj.toJSONString());
        }
    }
}
