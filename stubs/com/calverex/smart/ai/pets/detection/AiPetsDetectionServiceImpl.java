// Stand-in for the pets detection module's service (the module and its model runtime are not in this app): no model
// runs on this host, so each key point detection fails with error "-1", the model's inference error.
package com.calverex.smart.ai.pets.detection;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;

import com.calverex.smart.ai.pets.detection.api.AiPetsDetectionService;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;

public class AiPetsDetectionServiceImpl extends AiPetsDetectionService {
    @Override
    public void detectFaceKeyPoints(Context context, String imagePath, String faceBoxModelPath,
                                    String keyPointModelPath, IThingDataCallback<Pair<Rect, List<Point>>> callback) {
        callback.onError("-1", "no pet face model runtime for " + keyPointModelPath);
    }
}
