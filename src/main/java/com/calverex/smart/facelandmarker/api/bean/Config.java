package com.calverex.smart.facelandmarker.api.bean;

/** The face landmarker's settings: the model and its thresholds, the delegate and the running mode. */
public class Config {
    public ModelInfo modelInfo = new ModelInfo();
    public int currentDelegate;
    public ThingRunningMode runningMode = ThingRunningMode.IMAGE;

    /** The model file and how sure a detection must be. */
    public static class ModelInfo {
        public float faceDetectionThreshold = 0.5f;
        public float faceTrackingThreshold = 0.5f;
        public float facePresenceThreshold = 0.5f;
        public int maxNumFaces = 1;
        public String modelPath;
    }
}
