/*
 * Receives the network result of an inspection report request. A failure is logged and passed to
 * the operation callback as an error. A success hands the response to IpcVasManager along with the
 * owner, request code, callback and tag captured at construction.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;

public final class InspectionReportListener implements Business.ResultListener<JSONObject> {
    public final IpcVasManager owner;
    public final OperationCallBack callback;
    public final Object tag;
    public final int requestCode;

    public InspectionReportListener(IpcVasManager manager, OperationCallBack operationCallBack, Object obj, int i) {
        this.owner = manager;
        callback = operationCallBack;
        tag = obj;
        requestCode = i;
    }

    @Override
    public final void onFailure(BusinessResponse businessResponse, JSONObject jsonObj, String str) {
        CameraLogger.log("ThingIPCVAS", "gotoInspectionReportServicePage onFailure:" + businessResponse.getErrorCode());
        OperationCallBack operationCallBack = callback;
        // With a null callback, a failure is only logged; otherwise the callback receives the
        // fixed code -1301 and the caller's tag.
        if (operationCallBack != null) {
            operationCallBack.onFailure(0, 0, -1301, tag);
        }
    }

    @Override
    public final void onSuccess(BusinessResponse businessResponse, JSONObject jsonObj, String str) {
        // Success is routed to the static IpcVasManager handler, which receives the callback as it
        // is.
        IpcVasManager.onInspectionReportResult(owner, requestCode, jsonObj, callback, tag);
    }
}
