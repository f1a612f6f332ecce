// Stand-in for the transcode library's ObjectDetectorHelper (served by no registry): runs an object detection
// model on a frame's pixels (e) and tells its listener what it found (a) or why it failed; c releases it.
// No detection runtime or model is on this host, so every frame fails with an error.
package com.calverex.smart.transcode.model;

import android.content.Context;

import com.calverex.smart.transcode.api.bean.DetectionResult;

import java.nio.ByteBuffer;
import java.util.List;

public class ObjectDetectorHelper {
    private final String modelPath;
    private final ObjectDetectorListener listener;

    public ObjectDetectorHelper(Context context, String modelPath, float scoreThreshold, int numThreads,
                                int maxResults, List<String> labels, int delegate, ObjectDetectorListener listener) {
        this.modelPath = modelPath;
        this.listener = listener;
    }

    public void e(ByteBuffer pixels, int width, int height) {
        if (listener != null) {
            listener.onError("no object detector for model " + modelPath);
        }
    }

    public void c() {
    }

    public interface ObjectDetectorListener {
        void a(List<DetectionResult> results, long inferenceTime, int height, int width);

        void onError(String error);
    }
}
