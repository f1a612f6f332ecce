package com.calverex.smart.facelandmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker;
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult;

import unnamed.RunningMode;

/**
 * Runs the face landmarker engine on images: made on the first detection from the model path and
 * face count, closed by clear. Each detection gives the engine's result with the time it took and
 * the image's size.
 */
public class FaceLandmarkerHelper {
    private final int maxNumFaces;
    private final String modelPath;
    private final Context context;
    private FaceLandmarker faceLandmarker;

    public FaceLandmarkerHelper(float minFaceDetectionConfidence, float minFaceTrackingConfidence,
                                 float minFacePresenceConfidence, int maxNumFaces, String modelPath,
                                 int currentDelegate, RunningMode runningMode, Context context,
                                 LandmarkerListener listener) {
        // The stand-in engine takes no thresholds, delegate or running mode; no live stream calls the listener.
        this.maxNumFaces = maxNumFaces;
        this.modelPath = modelPath;
        this.context = context;
    }

    public DetectionOutput detectImage(Bitmap image) {
        if (faceLandmarker == null) {
            faceLandmarker = FaceLandmarker.create(context, modelPath, maxNumFaces);
        }
        long start = SystemClock.uptimeMillis();
        FaceLandmarkerResult result = faceLandmarker.detect(image);
        return new DetectionOutput(result, SystemClock.uptimeMillis() - start, image.getHeight(), image.getWidth());
    }

    public void clear() {
        if (faceLandmarker != null) {
            faceLandmarker.close();
        }
        faceLandmarker = null;
    }

    /** Hears the results of a live stream. */
    public interface LandmarkerListener {
        void onResults(DetectionOutput output);
    }

    /** One image's result, the time the engine took and the image's size. */
    public static class DetectionOutput {
        private final FaceLandmarkerResult result;
        private final long inferenceTime;
        private final int inputImageHeight;
        private final int inputImageWidth;

        public DetectionOutput(FaceLandmarkerResult result, long inferenceTime, int inputImageHeight, int inputImageWidth) {
            this.result = result;
            this.inferenceTime = inferenceTime;
            this.inputImageHeight = inputImageHeight;
            this.inputImageWidth = inputImageWidth;
        }

        public FaceLandmarkerResult getResult() {
            return result;
        }

        public long getInferenceTime() {
            return inferenceTime;
        }

        public int getInputImageHeight() {
            return inputImageHeight;
        }

        public int getInputImageWidth() {
            return inputImageWidth;
        }
    }
}
