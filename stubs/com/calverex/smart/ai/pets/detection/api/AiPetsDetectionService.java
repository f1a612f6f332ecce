// Stand-in for the pets detection module's AiPetsDetectionService (the module is not in this app): finds a pet's face in
// a photo with the face box model and its key points with the key point model. Found by its class name through
// unnamed.ServiceLocator; its one implementation here is AiPetsDetectionServiceImpl.
package com.calverex.smart.ai.pets.detection.api;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;

import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;

import unnamed.BaseService;

public abstract class AiPetsDetectionService extends BaseService {
    public abstract void detectFaceKeyPoints(Context context, String imagePath, String faceBoxModelPath,
                                             String keyPointModelPath, IThingDataCallback<Pair<Rect, List<Point>>> callback);
}
