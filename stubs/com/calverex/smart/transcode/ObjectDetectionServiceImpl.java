// Stand-in for the transcode library's object detection service (served by no registry): no detection runtime or model
// is on this host (as for ObjectDetectorHelper), so each photo's detection fails with error "-1".
package com.calverex.smart.transcode;

import android.content.Context;

import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.transcode.api.ObjectDetectionService;
import com.calverex.smart.transcode.api.bean.PetsDetectRequest;
import com.calverex.smart.transcode.api.bean.PetsDetectResult;

public class ObjectDetectionServiceImpl extends ObjectDetectionService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void detect(PetsDetectResult request, IThingDataCallback<PetsDetectRequest> callback) {
        callback.onError("-1", "no object detector for model " + request.modelPath);
    }

    @Override
    public void release() {
    }
}
