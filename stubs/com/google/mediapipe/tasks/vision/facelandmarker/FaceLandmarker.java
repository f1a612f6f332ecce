/*
 * Stand-in for MediaPipe's face landmarker (com.google.mediapipe:tasks-vision, not on Maven Central;
 * it runs a native model). No model runs here: every image yields a result with no face. A closed
 * landmarker refuses to detect.
 */
package com.google.mediapipe.tasks.vision.facelandmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

public final class FaceLandmarker {
    private boolean closed;

    private FaceLandmarker() {
    }

    public static FaceLandmarker create(Context context, String modelPath, int maxNumFaces) {
        return new FaceLandmarker();
    }

    public FaceLandmarkerResult detect(Bitmap image) {
        if (closed) {
            throw new IllegalStateException("the face landmarker is closed");
        }
        return new FaceLandmarkerResult(SystemClock.uptimeMillis());
    }

    public void close() {
        closed = true;
    }
}
