// Stand-in for the transcode library's ObjectDetectionService (served by no registry): the service that runs an object
// detection model over a photo (PetsDetectResult: the photo, the model, the labels that count, the share of the photo the
// object must fill) and says whether the photo's quality is low (PetsDetectRequest). Found by its class name through
// unnamed.ServiceLocator; its one implementation here is ObjectDetectionServiceImpl.
package com.calverex.smart.transcode.api;

import android.content.Context;

import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.transcode.api.bean.PetsDetectRequest;
import com.calverex.smart.transcode.api.bean.PetsDetectResult;

import unnamed.BaseService;

public abstract class ObjectDetectionService extends BaseService {
    public abstract void init(Context context);

    public abstract void detect(PetsDetectResult request, IThingDataCallback<PetsDetectRequest> callback);

    public abstract void release();
}
