package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;

/** The camera's value-added services: the answer of an inspection report request (InspectionReportListener). */
public final class IpcVasManager {

    /** Hands the cloud's answer, as JSON text, to the caller's callback with its request code and tag. */
    static void onInspectionReportResult(IpcVasManager manager, int requestCode, JSONObject result,
                                         OperationCallBack callback, Object tag) {
        if (callback != null) {
            callback.onSuccess(0, requestCode, result == null ? null : result.toJSONString(), tag);
        }
    }
}
